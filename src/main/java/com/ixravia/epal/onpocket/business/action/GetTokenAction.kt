/*
 * A concrete subclass that passes an AppAuth AuthorizationResponse and an AuthorizationException,
 * in that order, straight to GetTokenActionGenerated. Either one may be null. This class stores
 * neither value and adds no checks, so nulls reach the parent exactly as given.
 */
package com.ixravia.epal.onpocket.business.action

import com.ixravia.epal.onpocket.business.action.generated.GetTokenActionGenerated

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

class GetTokenAction(
    authorizationResponse: AuthorizationResponse?,
    authorizationException: AuthorizationException?
) : GetTokenActionGenerated(authorizationResponse, authorizationException)
