/*
 * Abstract event base with the same constructor shape as OnLogoutDetailsAndroidEventGenerated: an
 * ActionBase, an AuthorizationService and an ID token.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import net.openid.appauth.AuthorizationService

abstract class OnLogoutDetailsEventGenerated(action: ActionBase, var authorizationService: AuthorizationService, var idToken: String): EventBase(action)
