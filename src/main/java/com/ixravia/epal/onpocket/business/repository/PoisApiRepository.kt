package com.ixravia.epal.onpocket.business.repository

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.epal.onpocket.api.PoisAPI
import com.ixravia.epal.onpocket.business.repository.generated.PoisApiRepositoryGenerated

class PoisApiRepository : PoisApiRepositoryGenerated() {

    /**
     * Each repository instance makes its own PoisAPI.
     */
    private val poisAPI = PoisAPI()

    /**
     * The token goes through unchanged, and the result is returned as is.
     */
    fun pois(token: String): ApiResponseWrapper {
        return poisAPI.pois(token)
    }

    companion object {
        const val TAG = "PoisApiRepository"
        var instance = PoisApiRepository()
    }
}
