package com.ixravia.epal.onpocket.business.manager

import com.ixravia.appbase.eventbus.action.InitializeAction
import com.ixravia.epal.onpocket.api.model.MagazineModel
import com.ixravia.epal.onpocket.business.action.GetMagazineAction
import com.ixravia.epal.onpocket.business.action.GetMagazineAttachmentAction
import com.ixravia.epal.onpocket.business.action.GetMagazinesAction
import com.ixravia.epal.onpocket.business.manager.generated.MagazineManagerGenerated

import java.io.IOException

import org.json.JSONException

/**
 * Concrete Manager class responsible for managing magazine related operations
 *
 */
class MagazineManager private constructor() : MagazineManagerGenerated() {

    private val authManager = OnPocketAuthManager.instance

    /**
     * Right after Configuration was loaded, it loads the cached magazine's cache
     *
     * @param initializeAction The Initialization action event model
     */
    override fun handleInitializeAction(initializeAction: InitializeAction) {
        super.handleInitializeAction(initializeAction)

        // After the Configuration is loaded, it loads all the cached magazines
        cacheRepository.magazines = persistenceRepository.loadMagazines()?.toMutableList()
    }

    /**
     * Handles [GetMagazinesAction] by trying to load the magazines from cache / network
     *
     * @param action The get magazines action
     */
    override fun handleGetMagazinesAction(action: GetMagazinesAction) {
        // Try to get Magazines from memory cache
        if (cacheRepository.magazines?.isNotEmpty() == true) {
            // Cached magazines are sent first and the backend is still queried, so one action can
            // produce two OnMagazines events: the cached list, then the fresh list or null.
            sendOnMagazinesEvent(action, cacheRepository.magazines)
        }

        // Try to get Magazines from backend
        authManager.validateToken()
        // The token is validated before the first request, after any cached list was sent.
        getMagazines(action, 1)
    }

    /**
     * Handles [GetMagazineAction] by returning a specific magazine model
     *
     * @param action The get magazine action
     */
    override fun handleGetMagazineAction(action: GetMagazineAction) {
        TODO("not implemented")
    }

    /**
     * Handles [GetMagazineAttachmentAction] by returning a specific magazine attachment model and
     * it's content
     *
     * @param action The get magazine attachment action
     */
    override fun handleGetMagazineAttachmentAction(action: GetMagazineAttachmentAction) {
        // Try to get Magazine Content from backend
        authManager.validateToken()
        getMagazineAttachment(action, 1)
    }

    /**
     * Tries to load the magazines from the network (Backend API)
     *
     * @param action The GetMagazinesAction
     */
    private fun getMagazines(action: GetMagazinesAction, tries: Int) {
        // Tries start at 1, so at most three requests are made. A 401 or 403 on the third leads to
        // a fourth call that only sends null.
        if (tries > 3) {
            // If it was already tried more than 3 times
            sendOnMagazinesEvent(action, null)
        } else {
            try {
                // A missing token is passed as an empty string, so the request is still made.
                val wrapper = magazineApiRepository.getMagazines(persistenceRepository.loadToken() ?: "")

                val magazines = wrapper.data as MutableList<MagazineModel>?
                val code = wrapper.httpCode

                // Only 401 and 403 lead to a new token and a retry. Any other code except 200
                // sends null at once without retrying.
                if (code != 401 && code != 403) {
                    if (code == 200) {
                        //add to cache
                        cacheRepository.magazines = magazines
                        //add to persistence
                        persistenceRepository.saveMagazines(magazines)

                        // The cache is replaced with whatever the 200 response held, even a null
                        // or empty list.
                        sendOnMagazinesEvent(action, magazines)
                    } else {
                        //error on request
                        sendOnMagazinesEvent(action, null)
                    }
                } else {
                    // Collect a new user token and retry
                    authManager.collectTokenApi()
                    // Recursion depth is bounded by the tries check above.
                    getMagazines(action, tries + 1)
                }
            } catch (ioException: IOException) {
                // An exception is logged and the cached list is sent for this action.
                logHelper.error(TAG, "Error loading magazines info from repo IOException", ioException)
                sendOnMagazinesEvent(action, cacheRepository.magazines)
            } catch (jsonException: JSONException) {
                logHelper.error(TAG, "Error loading magazines info from repo  JSONException", jsonException)
                sendOnMagazinesEvent(action, cacheRepository.magazines)
            }
        }
    }

    /**
     * Tries to load the magazine attachment from the network (Backend API)
     *
     * @param action The GetMagazineAttachmentAction
     */
    private fun getMagazineAttachment(action: GetMagazineAttachmentAction, tries: Int) {
        if (tries > 3) {
            // If it was already tried more than 3 times
            sendOnMagazineAttachmentEvent(action, null)
        } else {
            try {
                val wrapper = magazineApiRepository.getMagazineDetail(persistenceRepository.loadToken() ?: "", action!!.id.toString())

                val response = wrapper.data as MutableList<MagazineModel>?
                val code = wrapper.httpCode

                if (code != 401 && code != 403) {
                    if (code == 200) {
                        // Only the first element of the detail response is used.
                        if (response != null && response!!.size > 0) {
                            // Updating model
                            val magazine = response!![0]

                            // Updating cache
                            var index: Number? = null
                            // This is -1 when no cached magazine has the id, and null when there
                            // is no cache. Both cases skip the replacement below.
                            index = cacheRepository.magazines?.indexOfFirst { it.id == action.id }

                            // Only replace the cached magazine when it was found
                            if (index != null && index.toInt() >= 0) {
                                // Only an existing entry is replaced. A magazine missing from the
                                // cache is still sent but not added, so persistence saves the list
                                // unchanged.
                                cacheRepository.magazines?.set(index.toInt(), magazine)
                            }

                            // Add to persistence
                            persistenceRepository.saveMagazines(cacheRepository.magazines)

                            // Sending magazine
                            sendOnMagazineAttachmentEvent(action, magazine)
                        } else {
                            //error on request
                            sendOnMagazineAttachmentEvent(action, null)
                        }
                    } else {
                        //error on request
                        sendOnMagazineAttachmentEvent(action, null)
                    }
                } else {
                    // Collect a new user token and retry
                    authManager.collectTokenApi()
                    getMagazineAttachment(action, tries + 1)
                }
            } catch (ioException: IOException) {
                logHelper.error(TAG, "Error loading magazines info from repo IOException", ioException)
                sendOnMagazineAttachmentEvent(action, null)
            } catch (jsonException: JSONException) {
                logHelper.error(TAG, "Error loading magazines info from repo  JSONException", jsonException)
                sendOnMagazineAttachmentEvent(action, null)
            }
        }
    }

    companion object {
        const val TAG = "MagazineManager"
        /**
         * The constructor is private, so this shared instance is the only one created.
         */
        var instance = MagazineManager()
    }
}
