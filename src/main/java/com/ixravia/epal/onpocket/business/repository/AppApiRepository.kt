package com.ixravia.epal.onpocket.business.repository

import com.ixravia.epal.onpocket.business.repository.generated.AppApiRepositoryGenerated

/**Generated repository
 *
 */
class AppApiRepository : AppApiRepositoryGenerated() {





    /**
     * Sets up repository
     */
    override fun setup() {
        super.setup()
        // Implement your setup logic here
        TODO("not implemented")
    }


    //group: Static members

    companion object {
        /**
         * Kept as a constant so it can be used without creating an instance.
         */
        const val TAG = "AppApiRepository"

        /**
         * Returns singleton instance
         */
        var instance = AppApiRepository()


    }
}
