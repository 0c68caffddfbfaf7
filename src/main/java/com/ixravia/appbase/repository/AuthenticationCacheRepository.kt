/*
 * Holds the access token in a field of a singleton, so it lives only in memory for the life of the
 * process; clearAll just clears that token.
 */
package com.ixravia.appbase.repository

import com.ixravia.appbase.base.MemoryCacheRepositoryBase

class AuthenticationCacheRepository private constructor() : MemoryCacheRepositoryBase() {
    companion object {
        var instance = AuthenticationCacheRepository()
    }

    private var accessToken: String? = null

    override fun setup() {
    }

    fun getAccessToken(): String? {
        return accessToken
    }

    fun setAccessToken(accessToken: String?) {
        this.accessToken = accessToken
    }

    fun clearAccessToken() {
        accessToken = null
    }

    fun clearAll() {
        clearAccessToken()
    }
}
