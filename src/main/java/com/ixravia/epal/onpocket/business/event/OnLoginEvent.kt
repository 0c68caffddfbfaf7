package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.business.event.generated.OnLoginEventGenerated
import net.openid.appauth.AuthorizationService

/*
 * Event: login
 */

class OnLoginEvent constructor(action: ActionBase, authorizationService: AuthorizationService) : OnLoginEventGenerated(action, authorizationService)
