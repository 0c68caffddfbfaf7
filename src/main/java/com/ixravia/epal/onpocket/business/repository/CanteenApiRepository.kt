/*
 * Forwards the canteen menu request with the token to a CanteenAPI owned by each repository and
 * returns its response wrapper.
 */
package com.ixravia.epal.onpocket.business.repository

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.epal.onpocket.api.CanteenAPI
import com.ixravia.epal.onpocket.business.repository.generated.CanteenApiRepositoryGenerated

/**Generated repository
 *
 */
class CanteenApiRepository : CanteenApiRepositoryGenerated() {

    /** Api call
     */
    fun menu(
        token: String,
    ): ApiResponseWrapper {


        return canteenAPI.menu(token = token)
    }

    /**
     * Set while the repository is built, so it exists before menu can run.
     */
    private val canteenAPI = CanteenAPI()

    //group: Static members

    companion object {
        const val TAG = "CanteenApiRepository"

        /**
         * Returns singleton instance
         */
        var instance = CanteenApiRepository()
    }
}
