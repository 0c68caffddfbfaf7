/*
 * Keeps credentials, auth state and cached news, POI, canteen and user lists in preferences
 * through PreferencesHelper. Every read and write passes getContext(), an inherited key and
 * getPassword(). Strings are written only when they have text, and lists only when non-null,
 * stored as the string form of the model's JSON array; otherwise the matching inherited clear
 * method runs. Loads ask for null as the default, and list loads parse the stored text back
 * through the model's fromJsonArray.
 */
package com.ixravia.epal.onpocket.business.repository

import com.ixravia.appbase.helper.PreferencesHelper
import com.ixravia.epal.onpocket.api.model.CanteenModel
import com.ixravia.epal.onpocket.api.model.NewsModel
import com.ixravia.epal.onpocket.api.model.PoisModel
import com.ixravia.epal.onpocket.api.model.UserModel
import com.ixravia.epal.onpocket.business.repository.generated.PersistenceRepositoryGenerated
import org.json.JSONArray

/**
 * Repository for Persistence.
 */
class PersistenceRepository : PersistenceRepositoryGenerated() {

    /**
     * Saving the username is left to the base class, but loadUsername reads usernameKey directly,
     * so it sees the saved value only if the base writes under that key with getPassword().
     */
    override fun saveUsername(username: String?) {
        super.saveUsername(username)
    }

    override fun loadUsername(): String? {
        return PreferencesHelper.getPreferences(getContext(), usernameKey, null, getPassword())
    }

    override fun savePassword(password: String?) {
        // Null and empty both mean removal: clearPassword runs instead of storing an empty value,
        // and saveToken and saveAuthState follow the same rule.
        if (!password.isNullOrEmpty()) {
            PreferencesHelper.setPreferences(getContext(), passwordKey, password, getPassword())
        } else {
            clearPassword()
        }
    }

    override fun loadPassword(): String? {
        return PreferencesHelper.getPreferences(getContext(), passwordKey, null, getPassword())
    }

    override fun saveToken(token: String?) {
        if (!token.isNullOrEmpty()) {
            PreferencesHelper.setPreferences(getContext(), tokenKey, token, getPassword())
        } else {
            clearToken()
        }
    }

    override fun loadToken(): String? {
        return PreferencesHelper.getPreferences(getContext(), tokenKey, null, getPassword())
    }

    override fun saveAuthState(authState: String?) {
        if (!authState.isNullOrEmpty()) {
            PreferencesHelper.setPreferences(getContext(), authStateKey, authState, getPassword())
        } else {
            clearAuthState()
        }
    }

    override fun loadAuthState(): String? {
        return PreferencesHelper.getPreferences(getContext(), authStateKey, null, getPassword())
    }

    override fun saveNews(news: List<NewsModel>?) {
        // Only null clears. An empty list is still serialized and written, so a cached empty
        // result stays distinct from having no cache.
        if (news != null) {
            val jsonArray = NewsModel.toJsonArray(news).toString()
            PreferencesHelper.setPreferences(getContext(), newsKey, jsonArray, getPassword())
        } else {
            clearNews()
        }
    }

    override fun loadNews(): List<NewsModel>? {
        val jsonString = PreferencesHelper.getPreferences(getContext(), newsKey, null, getPassword())
        // A missing entry or whitespace yields null. Any other text goes to JSONArray, whose
        // constructor throws JSONException for text that is not a JSON array, and nothing here
        // catches it.
        return if (!jsonString.isNullOrBlank()) {
            NewsModel.fromJsonArray(JSONArray(jsonString))
        }else{
            null
        }
    }

    /**
     * POIs, canteens and users repeat the news pattern exactly, each under its own key.
     */
    override fun savePois(pois: List<PoisModel>?) {
        if (pois != null) {
            val jsonArray = PoisModel.toJsonArray(pois).toString()
            PreferencesHelper.setPreferences(getContext(), poisKey, jsonArray, getPassword())
        } else {
            clearPois()
        }
    }

    override fun loadPois(): List<PoisModel>? {
        val jsonString = PreferencesHelper.getPreferences(getContext(), poisKey, null, getPassword())
        return if (!jsonString.isNullOrBlank()) {
            PoisModel.fromJsonArray(JSONArray(jsonString))
        }else{
            null
        }
    }

    override fun saveCanteens(canteen: List<CanteenModel>?) {
        if (canteen != null) {
            val jsonArray = CanteenModel.toJsonArray(canteen).toString()
            PreferencesHelper.setPreferences(getContext(), canteensKey, jsonArray, getPassword())
        } else {
            clearCanteens()
        }
    }

    override fun loadCanteens(): List<CanteenModel>? {
        val jsonString = PreferencesHelper.getPreferences(getContext(), canteensKey, null, getPassword())
        return if (!jsonString.isNullOrBlank()) {
            CanteenModel.fromJsonArray(JSONArray(jsonString))
        }else{
            null
        }
    }

    override fun saveUsers(users: List<UserModel>?) {
        if (users != null) {
            val jsonArray = UserModel.toJsonArray(users).toString()
            PreferencesHelper.setPreferences(getContext(), usersKey, jsonArray, getPassword())
        } else {
            clearUsers()
        }
    }

    override fun loadUsers(): List<UserModel>? {
        val jsonString = PreferencesHelper.getPreferences(getContext(), usersKey, null, getPassword())
        return if (!jsonString.isNullOrBlank()) {
            UserModel.fromJsonArray(JSONArray(jsonString))
        }else{
            null
        }
    }

    companion object {
        const val TAG = "PersistenceRepository"
        /**
         * Because instance is a var, the shared repository can be replaced, and readers get
         * whichever object was assigned last.
         */
        var instance = PersistenceRepository()
    }
}
