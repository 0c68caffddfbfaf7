/*
 * Keeps login values and cached API model lists as single string preferences, one key per value,
 * through PreferencesHelper. Every write and read passes getContext() and getPassword() from
 * PreferenceDataRepositoryBase. Each value has a save, load and clear trio that shares one key
 * property. Save writes a string, with model lists first turned into a JSONArray string by the
 * model's toJsonArray. Load reads the string back with a null default and rebuilds the models from
 * JSON, and clear removes the key. Passing null to any save method removes the stored value
 * instead of writing it.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.base.PreferenceDataRepositoryBase
import com.ixravia.appbase.helper.PreferencesHelper
import com.ixravia.epal.onpocket.api.model.AppModel
import com.ixravia.epal.onpocket.api.model.CanteenModel
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.api.model.NewsModel
import com.ixravia.epal.onpocket.api.model.PoisModel
import com.ixravia.epal.onpocket.api.model.ReportCategoryModel
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.api.model.UserModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * -------------------------------------------------------------------------------------
 * NOTE: THIS CLASS IS AUTOMATICALLY GENERATED. Do not change anything here!
 * -------------------------------------------------------------------------------------
 *
 */
abstract class PersistenceRepositoryGenerated : PreferenceDataRepositoryBase() {


    /**
     * A null username takes the elvis branch and removes the entry under usernameKey. An empty
     * string is non-null, so it is written as is and is not treated as a clear.
     */
    open fun saveUsername(username: String?) = username?.let {
            PreferencesHelper.setPreferences(getContext(), usernameKey, it, getPassword())
        } ?: clearUsername()

    /**
     * The default passed is null, so when the helper has nothing for the key the caller gets null
     * rather than a made-up value.
     */
    open fun loadUsername(): String? = PreferencesHelper.getPreferences(getContext(), usernameKey, null, getPassword())

    open fun clearUsername() {
        PreferencesHelper.removePreferences(getContext(), usernameKey)
    }

    open fun savePassword(password: String?) = password?.let {
            PreferencesHelper.setPreferences(getContext(), passwordKey, it, getPassword())
        } ?: clearPassword()

    open fun loadPassword(): String? = PreferencesHelper.getPreferences(getContext(), passwordKey, null, getPassword())

    open fun clearPassword() {
        PreferencesHelper.removePreferences(getContext(), passwordKey)
    }

    open fun saveToken(token: String?) = token?.let {
            PreferencesHelper.setPreferences(getContext(), tokenKey, it, getPassword())
        } ?: clearToken()

    open fun loadToken(): String? = PreferencesHelper.getPreferences(getContext(), tokenKey, null, getPassword())

    open fun clearToken() {
        PreferencesHelper.removePreferences(getContext(), tokenKey)
    }

    open fun saveAuthState(authState: String?) = authState?.let {
            PreferencesHelper.setPreferences(getContext(), authStateKey, it, getPassword())
        } ?: clearAuthState()

    open fun loadAuthState(): String? = PreferencesHelper.getPreferences(getContext(), authStateKey, null, getPassword())

    open fun clearAuthState() {
        PreferencesHelper.removePreferences(getContext(), authStateKey)
    }

    /**
     * Any non-null list is written, even an empty one. For example, saveNews(emptyList()) stores
     * NewsModel.toJsonArray(emptyList()).toString() under newsKey, while saveNews(null) calls
     * clearNews().
     */
    open fun saveNews(news: List<NewsModel>?) = news?.let {
            PreferencesHelper.setPreferences(getContext(), newsKey, NewsModel.toJsonArray(it).toString(), getPassword())
        } ?: clearNews()

    /**
     * The stored string is parsed with org.json's JSONArray constructor, which throws
     * JSONException if the text is not a JSON array, such as an empty string. Nothing catches that
     * here, so it reaches the caller. Only a null from getPreferences skips parsing and returns
     * null.
     */
    open fun loadNews(): List<NewsModel>? = PreferencesHelper.getPreferences(getContext(), newsKey, null, getPassword())?.let {
            NewsModel.fromJsonArray(
                JSONArray(it)
                )
        }

    open fun clearNews() {
        PreferencesHelper.removePreferences(getContext(), newsKey)
    }

    open fun savePois(pois: List<PoisModel>?) = pois?.let {
            PreferencesHelper.setPreferences(getContext(), poisKey, PoisModel.toJsonArray(it).toString(), getPassword())
        } ?: clearPois()

    open fun loadPois(): List<PoisModel>? = PreferencesHelper.getPreferences(getContext(), poisKey, null, getPassword())?.let {
            PoisModel.fromJsonArray(
                JSONArray(it)
                )
        }

    open fun clearPois() {
        PreferencesHelper.removePreferences(getContext(), poisKey)
    }

    open fun saveCanteens(canteens: List<CanteenModel>?) = canteens?.let {
            PreferencesHelper.setPreferences(getContext(), canteensKey, CanteenModel.toJsonArray(it).toString(), getPassword())
        } ?: clearCanteens()

    open fun loadCanteens(): List<CanteenModel>? = PreferencesHelper.getPreferences(getContext(), canteensKey, null, getPassword())?.let {
            CanteenModel.fromJsonArray(
                JSONArray(it)
                )
        }

    open fun clearCanteens() {
        PreferencesHelper.removePreferences(getContext(), canteensKey)
    }

    /**
     * The whole user list lives under usersKey, apart from the single UserModel that saveUser
     * keeps under userKey. Clearing one leaves the other in place.
     */
    open fun saveUsers(users: List<UserModel>?) = users?.let {
            PreferencesHelper.setPreferences(getContext(), usersKey, UserModel.toJsonArray(it).toString(), getPassword())
        } ?: clearUsers()

    open fun loadUsers(): List<UserModel>? = PreferencesHelper.getPreferences(getContext(), usersKey, null, getPassword())?.let {
            UserModel.fromJsonArray(
                JSONArray(it)
                )
        }

    open fun clearUsers() {
        PreferencesHelper.removePreferences(getContext(), usersKey)
    }

    /**
     * This method has a block body, so it returns Unit whatever setPreferences returns, unlike the
     * other save methods, whose result type is inferred from their let/elvis expression. A single
     * user is stored as one JSON object string from toJson(), not as an array.
     */
    open fun saveUser(user: UserModel?) {
        user?.let {
            PreferencesHelper.setPreferences(getContext(), userKey, it.toJson().toString(), getPassword())
        } ?: clearUser()
    }

    open fun loadUser(): UserModel? = PreferencesHelper.getPreferences(getContext(), userKey, null, getPassword())?.let {
            // Blank text, whether empty or only whitespace, returns null before it reaches
            // JSONObject, which would throw on it. For example, a stored "  " gives null, while a
            // stored "{}" is handed to UserModel.fromJsonObject. The list loaders have no such
            // guard.
            if (it.isNotBlank())
                UserModel.fromJsonObject(JSONObject(it)) else null
        }

    open fun clearUser() {
        PreferencesHelper.removePreferences(getContext(), userKey)
    }

    open fun saveMagazines(magazines: List<MagazineModel>?) = magazines?.let {
            PreferencesHelper.setPreferences(getContext(), magazinesKey, MagazineModel.toJsonArray(it).toString(), getPassword())
        } ?: clearMagazines()

    open fun loadMagazines(): List<MagazineModel>? = PreferencesHelper.getPreferences(getContext(), magazinesKey, null, getPassword())?.let {
            MagazineModel.fromJsonArray(
                JSONArray(it)
                )
        }

    open fun clearMagazines() {
        PreferencesHelper.removePreferences(getContext(), magazinesKey)
    }

    open fun saveReports(reports: List<ReportMeModel>?) = reports?.let {
            PreferencesHelper.setPreferences(getContext(), reportsKey, ReportMeModel.toJsonArray(it).toString(), getPassword())
        } ?: clearReports()

    open fun loadReports(): List<ReportMeModel>? = PreferencesHelper.getPreferences(getContext(), reportsKey, null, getPassword())?.let {
            ReportMeModel.fromJsonArray(
                JSONArray(it)
                )
        }

    open fun clearReports() {
        PreferencesHelper.removePreferences(getContext(), reportsKey)
    }

    open fun saveApp(app: List<AppModel>?) = app?.let {
            PreferencesHelper.setPreferences(getContext(), appKey, AppModel.toJsonArray(it).toString(), getPassword())
        } ?: clearApp()

    open fun loadApp(): List<AppModel>? = PreferencesHelper.getPreferences(getContext(), appKey, null, getPassword())?.let {
            AppModel.fromJsonArray(
                JSONArray(it)
                )
        }

    open fun clearApp() {
        PreferencesHelper.removePreferences(getContext(), appKey)
    }

    /**
     * Follows the same null-clears rule as the other list savers, writing
     * ReportCategoryModel.toJsonArray output under reportCategoryKey.
     */
    open fun saveReportCategory(reportCategory: List<ReportCategoryModel>?) =
        reportCategory?.let {
            PreferencesHelper.setPreferences(getContext(), reportCategoryKey, ReportCategoryModel.toJsonArray(it).toString(), getPassword())
        } ?: clearReportCategory()

    open fun loadReportCategory(): List<ReportCategoryModel>? = PreferencesHelper.getPreferences(getContext(), reportCategoryKey, null, getPassword())?.let {
        ReportCategoryModel.fromJsonArray(
            JSONArray(it)
        )
    }

    open fun clearReportCategory() {
        PreferencesHelper.removePreferences(getContext(), reportCategoryKey)
    }


    /*
     * Preference keys under which each value is stored; subclasses may override them.
     */

    protected open val usernameKey: String
        get() {
            // Each getter returns one companion constant. Overriding a getter in a subclass moves
            // that value's save, load and clear together, because all three read the same
            // property. Entries already stored under the old key are not moved.
            return USERNAME
        }

    protected open val passwordKey: String
        get() {
            return PASSWORD
        }

    protected open val tokenKey: String
        get() {
            return TOKEN
        }

    protected open val authStateKey: String
        get() {
            return AUTH_STATE
        }

    protected open val newsKey: String
        get() {
            return NEWS
        }

    protected open val poisKey: String
        get() {
            return POIS
        }

    protected open val canteensKey: String
        get() {
            return CANTEENS
        }

    protected open val usersKey: String
        get() {
            return USERS
        }

    protected open val userKey: String
        get() {
            return USER
        }

    protected open val magazinesKey: String
        get() {
            return MAGAZINES
        }

    protected open val reportsKey: String
        get() {
            return REPORTS
        }

    protected open val appKey: String
        get() {
            return APP
        }

    protected open val reportCategoryKey: String
        get() {
            return REPORT_CATEGORY
        }

    /**
     * These strings are the actual preference key names. If one is renamed, the load methods no
     * longer find entries saved under the old name.
     */
    companion object {
        private const val TAG = "PersistenceRepositoryGenerated"
        private const val USERNAME = "Username"
        private const val PASSWORD = "Password"
        private const val TOKEN = "Token"
        private const val AUTH_STATE = "AuthState"
        private const val NEWS = "News"
        private const val POIS = "Pois"
        private const val CANTEENS = "Canteens"
        private const val USERS = "Users"
        private const val USER = "User"
        private const val MAGAZINES = "Magazines"
        private const val REPORTS = "Reports"
        private const val APP = "App"
        private const val REPORT_CATEGORY = "ReportCategory"

    }
}
