/*
 * Abstract event that passes its action to EventBase and holds an AppAuth AuthorizationService and
 * AuthorizationRequest.
 */
package com.ixravia.epal.onpocket.business.event.generated

import com.ixravia.appbase.base.ActionBase
import com.ixravia.appbase.base.EventBase

import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService

abstract class OnAuthorizationServiceEventGenerated(action: ActionBase, authorizationService: AuthorizationService, authorizationRequest: AuthorizationRequest) : EventBase(action) {
    /**
     * Unlike the other events here, both properties are non-null, so construction requires a real
     * service and request.
     */
    var authorizationService = authorizationService
    var authorizationRequest = authorizationRequest
}
