/*
 * Base for a repository that reaches the app list: it holds one AppAPI instance in its companion
 * object and forwards calls to it unchanged.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiRepositoryBase
import com.ixravia.epal.onpocket.api.AppAPI
import org.json.JSONException
import java.io.IOException

abstract class AppApiRepositoryGenerated : ApiRepositoryBase() {

    companion object {
        private const val TAG = "AppApiRepositoryGenerated"
        internal val appAPI = AppAPI()

    }

    /**
     * Passes all four arguments in the same order and returns the wrapper as is; IO and JSON
     * errors propagate to the caller.
     */
    @Throws(IOException::class, JSONException::class)
    internal open fun getAppList(token:String, lang: String, platform:String, appCode : String) : ApiResponseWrapper {
        return appAPI.getAppList(token, lang, platform, appCode)
    }

}
