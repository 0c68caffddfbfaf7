/*
 * Serves the canteen list: initialization copies the stored list into the cache, and each
 * GetCanteensAction validates the token and queries the menu endpoint, getting a new token and
 * retrying on 401 or 403. Only a non-empty result replaces the cache and the stored copy; an empty
 * or missing result sends null. Nothing is sent from the cache before the fetch, and the cache is
 * used only as the fallback on an IOException.
 */
package com.ixravia.epal.onpocket.business.manager

import com.ixravia.appbase.eventbus.action.InitializeAction
import com.ixravia.epal.onpocket.api.model.CanteenModel
import com.ixravia.epal.onpocket.business.action.GetCanteenAction
import com.ixravia.epal.onpocket.business.action.GetCanteensAction
import com.ixravia.epal.onpocket.business.manager.generated.CanteenManagerGenerated
import java.io.IOException
import org.json.JSONException

class CanteenManager private constructor() : CanteenManagerGenerated() {

    private val authManager = OnPocketAuthManager.instance

    override fun handleInitializeAction(initializeAction: InitializeAction) {
        super.handleInitializeAction(initializeAction)
        // An IOException sends this loaded list until a non-empty fetch replaces it.
        cacheRepository.canteens = persistenceRepository.loadCanteens()
    }

    override fun handleGetCanteensAction(action: GetCanteensAction) {
        authManager.validateToken()
        getCanteens(action, 1)
    }

    override fun handleGetCanteenAction(action: GetCanteenAction) {
    }

    // Retries with a fresh token on 401/403, giving up after three attempts
    private fun getCanteens(action: GetCanteensAction, tries: Int) {
        // Attempts 1 to 3 reach the API; a third 401 or 403 recurses with 4 and lands here with
        // null.
        if (tries > 3) {
            sendOnCanteensEvent(action, null)
        } else {
            try {
                val wrapper = canteenApiRepository.menu(persistenceRepository.loadToken() ?: "")

                val canteens = wrapper.data as MutableList<CanteenModel>?
                if (wrapper.httpCode == 401 || wrapper.httpCode == 403) {
                    authManager.collectTokenApi()
                    getCanteens(action, tries + 1)
                } else if (!canteens.isNullOrEmpty()) {
                    cacheRepository.canteens = canteens
                    persistenceRepository.saveCanteens(canteens)
                    sendOnCanteensEvent(action, canteens)
                } else {
                    sendOnCanteensEvent(action, null)
                }
            } catch (e: IOException) {
                logHelper.error(TAG, "Error loading canteens info from repo IOException", e)
                // A network failure falls back to the cached list, while the JSON failure below
                // sends null.
                sendOnCanteensEvent(action, cacheRepository.canteens)
            } catch (e: JSONException) {
                logHelper.error(TAG, "Error loading canteens info from repo  JSONException", e)
                sendOnCanteensEvent(action, null)
            }
        }
    }

    companion object {
        const val TAG = "CanteenManager"
        /**
         * Single instance created with the companion object; the private constructor keeps other
         * code from creating more.
         */
        var instance: CanteenManager = CanteenManager()
    }
}
