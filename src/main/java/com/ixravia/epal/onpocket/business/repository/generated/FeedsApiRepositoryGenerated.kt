/*
 * Gives feed repository subclasses one FeedsAPI instance, created once in the companion object and
 * shared module-wide.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.base.ApiRepositoryBase
import com.ixravia.epal.onpocket.api.FeedsAPI

abstract class FeedsApiRepositoryGenerated : ApiRepositoryBase() {

    companion object {
        private const val TAG = "FeedsApiRepositoryGenerated"
        internal val feedsAPI = FeedsAPI()

    }

}
