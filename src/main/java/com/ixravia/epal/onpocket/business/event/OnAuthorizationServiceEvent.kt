package com.ixravia.epal.onpocket.business.event

import com.ixravia.appbase.base.ActionBase
import com.ixravia.epal.onpocket.business.event.generated.OnAuthorizationServiceEventGenerated
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService

/*
 * Event: authorization service
 */

class OnAuthorizationServiceEvent constructor(
    action: ActionBase,
    authorizationService: AuthorizationService,
    authorizationRequest: AuthorizationRequest
) :
    OnAuthorizationServiceEventGenerated(action, authorizationService, authorizationRequest)
