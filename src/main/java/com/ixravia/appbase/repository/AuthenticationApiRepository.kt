/*
 * Thin singleton that sends token requests to a new AuthenticationApi created on each call; setup
 * does nothing.
 */
package com.ixravia.appbase.repository

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.api.AuthenticationApi
import com.ixravia.appbase.base.ApiRepositoryBase

class AuthenticationApiRepository private constructor() : ApiRepositoryBase() {
    companion object {
        var instance = AuthenticationApiRepository()
    }

    override fun setup() {
    }

    fun getAccessToken(tokenUrl: String, clientSecret: String, clientId: String, scope: String): ApiResponseWrapper? {
        return AuthenticationApi().getAccessToken(tokenUrl, clientSecret, clientId, scope)
    }
}
