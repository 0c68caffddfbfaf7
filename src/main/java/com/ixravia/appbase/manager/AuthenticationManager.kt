/*
 * Singleton front for the access token. setup stores the token endpoint settings, which
 * getAccessTokenFromApi forwards to the API repository. saveAccessToken writes the token to both
 * the memory cache and preferences, and loadAccessToken reads the cache first and falls back to
 * preferences.
 */
package com.ixravia.appbase.manager

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ManagerBase
import com.ixravia.appbase.repository.AuthenticationApiRepository
import com.ixravia.appbase.repository.AuthenticationCacheRepository
import com.ixravia.appbase.repository.AuthenticationPersistenceRepository

open class AuthenticationManager private constructor() : ManagerBase() {
    companion object {
        const val TAG = "AuthenticationManager"
        var instance = AuthenticationManager()
    }

    private var authenticationApiRepository = AuthenticationApiRepository.instance
    private var authenticationPersistenceRepository = AuthenticationPersistenceRepository.instance
    private var authenticationCacheRepository = AuthenticationCacheRepository.instance

    /**
     * These stay empty strings until the four-argument setup runs, and are sent to the token
     * request as they are.
     */
    private var tokenUrl = ""
    private var clientSecret = ""
    private var clientId = ""
    private var scope = ""

    override fun setup() {
        super.setup()
    }

    open fun setup(tokenUrl: String, clientSecret: String, clientId: String, scope: String) {
        super.setup()
        this.tokenUrl = tokenUrl
        this.clientSecret = clientSecret
        this.clientId = clientId
        this.scope = scope
    }

    open fun getAccessTokenFromApi(): ApiResponseWrapper? {
        return authenticationApiRepository.getAccessToken(tokenUrl, clientSecret, clientId, scope)
    }

    open fun saveAccessToken(accessToken: String?) {
        authenticationCacheRepository.setAccessToken(accessToken)
        authenticationPersistenceRepository.saveAccessToken(accessToken)
    }

    open fun loadAccessToken(): String? {
        var accessToken: String? = authenticationCacheRepository.getAccessToken()
        // On a cache miss, preferences are read and the result is cached. A stored null therefore
        // makes every later call read preferences again. An empty token saved earlier stays in the
        // cache as "" and is returned directly, even though preferences removed it.
        if (accessToken == null) {
            accessToken = authenticationPersistenceRepository.loadAccessToken()
            authenticationCacheRepository.setAccessToken(accessToken)
        }
        return accessToken
    }
}
