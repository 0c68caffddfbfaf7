/*
 * Keeps the list of points of interest in cacheRepository, seeded from persistence at
 * initialization. A GetPoisAction first answers with the cached list when it has one, then fetches
 * from poisApiRepository. On 401 or 403 it calls collectTokenApi and retries, up to three tries.
 * Any non-null list received replaces the cache, is saved, and is sent as a further event. A
 * GetPoiAction only searches the cache by id and never makes a network request.
 */
package com.ixravia.epal.onpocket.business.manager

import com.ixravia.appbase.eventbus.action.InitializeAction
import com.ixravia.epal.onpocket.api.model.PoisModel
import com.ixravia.epal.onpocket.business.action.GetPoiAction
import com.ixravia.epal.onpocket.business.action.GetPoisAction
import com.ixravia.epal.onpocket.business.manager.generated.PoisManagerGenerated
import java.io.IOException
import org.json.JSONException

class PoisManager private constructor() : PoisManagerGenerated() {

    companion object {
        const val TAG = "PoisManager"
        var instance: PoisManager = PoisManager()
    }

    // Private Properties

    private val authManager: OnPocketAuthManager = OnPocketAuthManager.instance

    // Overrides

    override fun handleInitializeAction(initializeAction: InitializeAction) {
        super.handleInitializeAction(initializeAction)
        // Must run before any GetPoiAction so that lookups can find saved points before a fetch
        // finishes.
        cacheRepository.pois = persistenceRepository.loadPois()
    }

    override fun handleGetPoisAction(action: GetPoisAction) {
        authManager.validateToken()

        // The cached list goes out first so callers get data at once; the fetch below may then
        // send an updated list as a second event.
        if (!cacheRepository.pois.isNullOrEmpty()) {
            sendOnPoisEvent(action, cacheRepository.pois)
        }

        getPois(action, 1)
    }

    override fun handleGetPoiAction(action: GetPoiAction) {
        // Gives null when the cache is empty or no id matches; with duplicate ids the first match
        // wins.
        val poi = cacheRepository.pois?.firstOrNull { poi -> poi.id == action.poiId }

        sendOnPoiEvent(action, poi)
    }

    // Private Methods

    private fun getPois(action: GetPoisAction, tries: Int) {

        // After three rejected tries a null event is sent, even if cached points were already
        // sent.
        if (tries > 3) {
            sendOnPoisEvent(action, null)
            return
        }

        try {
            val result = poisApiRepository.pois(persistenceRepository.loadToken() ?: "")
            val data = result.data as MutableList<PoisModel>?
            val httpCode = result.httpCode

            if (httpCode == 401 || httpCode == 403) {
                authManager.collectTokenApi()
                getPois(action, tries + 1)
                return
            }

            // Only 401 and 403 are checked here, so any reply with a non-null list is cached and
            // saved. A null list sends no event at all.
            if (data != null) {
                // Cache
                cacheRepository.pois = data

                // Save
                persistenceRepository.savePois(data)

                sendOnPoisEvent(action, data)
            }

        } catch (exception: IOException) {
            getLogHelper().error(TAG, "Error loading waterquality info from repo IOException", exception)
            // A null event is sent only if nothing was cached, because handleGetPoisAction already
            // delivered any cached list.
            if (cacheRepository.pois.isNullOrEmpty()) sendOnPoisEvent(action, null)
        } catch (exception: JSONException) {
            getLogHelper().error(TAG, "Error loading waterquality info from repo  JSONException", exception)
            if (cacheRepository.pois.isNullOrEmpty()) sendOnPoisEvent(action, null)
        }
    }
}
