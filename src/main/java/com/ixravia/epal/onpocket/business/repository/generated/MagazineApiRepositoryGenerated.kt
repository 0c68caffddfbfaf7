/*
 * Base for magazine repositories that forwards list and detail requests to one shared MagazinesAPI
 * instance held in the companion object.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiRepositoryBase
import com.ixravia.epal.onpocket.api.MagazinesAPI
import org.json.JSONException
import java.io.IOException

abstract class MagazineApiRepositoryGenerated : ApiRepositoryBase() {

    companion object {
        private const val TAG = "MagazineApiRepositoryGenerated"
        internal val magazinesAPI = MagazinesAPI()

    }

    /**
     * Returns the wrapper from MagazinesAPI unchanged. IOException and JSONException are declared
     * so Java callers must handle them.
     */
    @Throws(IOException::class, JSONException::class)
    internal open fun getMagazines(token:String) : ApiResponseWrapper {
        return magazinesAPI.getMagazines(token)
    }
    /**
     * Same pass-through as getMagazines, with the magazine id added as the second argument.
     */
    @Throws(IOException::class, JSONException::class)
    internal open fun getMagazineDetail(token:String, magazineId:String) : ApiResponseWrapper {
        return magazinesAPI.getMagazineDetail(token, magazineId)
    }

}
