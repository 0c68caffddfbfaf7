/*
 * Serves the app list: initialization copies the stored list into the cache, and each
 * GetAppListAction first answers from that cache when it holds items, then validates the token and
 * queries the API. A response that is not 401 or 403 is sent as a second event, and one that
 * carries data also replaces the cache and the stored copy, so a single action can produce two
 * events. A network or parse failure sends null.
 */
package com.ixravia.epal.onpocket.business.manager

import com.ixravia.appbase.eventbus.action.InitializeAction
import com.ixravia.epal.onpocket.api.model.AppModel
import com.ixravia.epal.onpocket.business.action.GetAppListAction
import com.ixravia.epal.onpocket.business.manager.generated.AppCatalogManagerGenerated
import java.io.IOException
import org.json.JSONException

class AppCatalogManager private constructor() : AppCatalogManagerGenerated() {

    private val authManager = OnPocketAuthManager.instance

    override fun handleInitializeAction(initializeAction: InitializeAction) {
        super.handleInitializeAction(initializeAction)

        // Runs after the base initialization so that handleGetAppListAction can answer from the
        // stored list before any network call.
        cacheRepository.app = persistenceRepository.loadApp()
    }

    override fun handleGetAppListAction(action: GetAppListAction) {
        // When the cache is null or empty, nothing is sent here and the requester gets only the
        // fetch result.
        if (!cacheRepository.app.isNullOrEmpty()) {
            sendOnAppListEvent(action, cacheRepository.app)
        }
        authManager.validateToken()
        getAppList(action, 1)
    }

    // Retries with a fresh token on 401/403, giving up after three attempts
    private fun getAppList(action: GetAppListAction, tries: Int) {
        // Starting from 1, attempts 1, 2 and 3 reach the API; a third 401 or 403 recurses with 4
        // and ends here with null.
        if (tries > 3) {
            sendOnAppListEvent(action, null)
        } else {
            try {
                val wrapper = appApiRepository.getAppList(
                        persistenceRepository.loadToken() ?: "",
                        "pt",
                        "android",
                        "epal_app_onpocket")


                val app = wrapper.data as MutableList<AppModel>?
                if (wrapper.httpCode == 401 || wrapper.httpCode == 403) {
                    // Gets a new token before retrying; the next attempt reloads the token from
                    // persistence in the call above.
                    authManager.collectTokenApi()
                    getAppList(action, tries + 1)
                } else {
                    // Any response other than 401/403 that carries data replaces the cache and the
                    // stored copy, even when that data is empty.
                    if (app != null) {
                        cacheRepository.app = app
                        persistenceRepository.saveApp(cacheRepository.app)
                    }
                    // A response that is not 401 or 403 but has no data sends null, and the cache
                    // keeps its previous list.
                    sendOnAppListEvent(action, app)

                }
            } catch (e: IOException) {
                logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
                // A failure sends null even when a cached list was already sent for this action.
                sendOnAppListEvent(action, null)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
                sendOnAppListEvent(action, null)
            }
        }
    }

    companion object {
        const val TAG = "AppCatalogManager"

        var instance: AppCatalogManager = AppCatalogManager()
    }
}
