/*
 * Abstract ActionBase subtype carrying a mutable AppAuth AuthorizationResponse and
 * AuthorizationException, either of which may be null.
 */
package com.ixravia.epal.onpocket.business.action.generated

import com.ixravia.appbase.base.ActionBase
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

abstract class GetTokenActionGenerated(
        var authorizationResponse: AuthorizationResponse?,
        var authorizationException: AuthorizationException?) : ActionBase()
