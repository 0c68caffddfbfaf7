/*
 * Abstract event base that pairs an ActionBase with a non-null AppAuth AuthorizationService, which
 * handlers can reassign.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase
import net.openid.appauth.AuthorizationService

abstract class OnLoginEventGenerated(action: ActionBase, var authorizationService: AuthorizationService):EventBase(action)
