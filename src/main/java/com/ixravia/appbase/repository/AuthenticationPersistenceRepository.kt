/*
 * Stores the access token in preferences under one fixed key. It uses the Context supplier passed
 * to setup, which is invoked on every read, write and removal.
 */
package com.ixravia.appbase.repository

import android.content.Context

import com.ixravia.appbase.base.PreferenceDataRepositoryBase
import com.ixravia.appbase.helper.PreferencesHelper

class AuthenticationPersistenceRepository private constructor() : PreferenceDataRepositoryBase() {
    companion object {
        var instance = AuthenticationPersistenceRepository()

        private const val ACCESS_TOKEN = "AccessToken"
    }

    override fun setup(context: () -> Context) {
        getContext = context
    }

    fun saveAccessToken(accessToken: String?) {
        // A null or empty token removes the stored key instead of writing an empty value.
        if (accessToken.isNullOrEmpty()) {
            clearAccessToken()
        }
        else {
            PreferencesHelper.setPreferences(getContext.invoke(), getAccessTokenKey(), accessToken)
        }
    }

    fun loadAccessToken(): String? {
        // The typed null default makes a missing key return null.
        val defaultValue: String? = null
        return PreferencesHelper.getPreferences(getContext.invoke(), getAccessTokenKey(), defaultValue)
    }

    fun clearAccessToken() {
        PreferencesHelper.removePreferences(getContext.invoke(), getAccessTokenKey())
    }

    protected fun getAccessTokenKey(): String {
        return ACCESS_TOKEN
    }
}
