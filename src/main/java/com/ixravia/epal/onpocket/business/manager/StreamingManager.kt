/*
 * Fetches the stream list for a GetStreamListAction and returns it in one stream list event, where
 * null stands for failure. The token is validated first. After a 401 or 403 a new token is
 * collected and the request is tried again, up to three attempts. Nothing is cached or persisted.
 */
package com.ixravia.epal.onpocket.business.manager

import com.ixravia.epal.onpocket.api.model.StreamModel
import com.ixravia.epal.onpocket.business.action.GetStreamListAction
import com.ixravia.epal.onpocket.business.manager.generated.StreamingManagerGenerated

import java.io.IOException

import org.json.JSONException

class StreamingManager private constructor() : StreamingManagerGenerated() {

    companion object {

        const val TAG = "StreamingManager"

        var instance = StreamingManager()

        private val authManager = OnPocketAuthManager.instance

    }

    override fun handleGetStreamListAction(action: GetStreamListAction) {
        authManager.validateToken()

        getStreamList(action)
    }

    private fun getStreamList(action: GetStreamListAction, tries : Int = 1) {
        // After three refusals in a row tries is 4, and null is sent without a further request.
        if (tries > 3)
            sendOnStreamListEvent(action, null)
        else
            try {
                // A missing token is passed as an empty string.
                val apiResponse = streamingApiRepository.getStreamList(persistenceRepository.loadToken() ?: "")
                if(apiResponse.httpCode != null && (apiResponse.httpCode == 401 || apiResponse.httpCode == 403)){
                    authManager.collectTokenApi()
                    getStreamList(action, tries + 1)
                }
                else if(apiResponse.httpCode == null || apiResponse.httpCode != 200){
                    sendOnStreamListEvent(action, null)
                }
                else{
                    // The data is cast unchecked to a list of streams; null data gives a null
                    // list.
                    sendOnStreamListEvent(action, apiResponse.data as MutableList<StreamModel>?)
                }

            }  catch (e: IOException) {
                // Errors are logged under ReportManager's tag, and a null stream list event is sent.
                logHelper.error(ReportManager.TAG, "Error loading reports info from repo IOException", e)
                sendOnStreamListEvent(action, null)
            } catch (e: JSONException) {
                logHelper.error(ReportManager.TAG, "Error loading reports info from repo  JSONException", e)
                sendOnStreamListEvent(action, null)
            }
    }
}
