/*
 * Wraps one StreamingAPI instance, created in the companion object and shared by all subclass
 * instances, and exposes its stream list call to the module.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.base.ApiRepositoryBase
import com.ixravia.epal.onpocket.api.StreamingAPI

/**
 * -------------------------------------------------------------------------------------
 * NOTE: THIS CLASS IS AUTOMATICALLY GENERATED. Do not change anything here!
 * -------------------------------------------------------------------------------------
 *
 */
abstract class StreamingApiRepositoryGenerated : ApiRepositoryBase() {


    /**
     * Passes the token straight to the shared StreamingAPI, and the return type is inferred from
     * getStreamList.
     */
    internal open fun getStreamList(token: String) = streamingAPI.getStreamList(token)

    companion object {

        private const val TAG = "StreamingApiRepositoryGenerated"

        internal val streamingAPI = StreamingAPI()
    }

}
