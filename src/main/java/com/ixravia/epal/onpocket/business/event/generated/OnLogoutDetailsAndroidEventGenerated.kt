/*
 * Abstract event base that forwards its ActionBase and carries a non-null AppAuth
 * AuthorizationService plus a non-null ID token string.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import net.openid.appauth.AuthorizationService

abstract class OnLogoutDetailsAndroidEventGenerated(action: ActionBase, var authorizationService: AuthorizationService, var idToken: String): EventBase(action)
