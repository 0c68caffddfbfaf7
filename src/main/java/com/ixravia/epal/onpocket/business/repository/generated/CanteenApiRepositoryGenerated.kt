/*
 * Gives canteen repository subclasses one CanteenAPI instance, created once in the companion
 * object and shared module-wide.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.base.ApiRepositoryBase
import com.ixravia.epal.onpocket.api.CanteenAPI

abstract class CanteenApiRepositoryGenerated : ApiRepositoryBase() {

    companion object {
        private const val TAG = "CanteenApiRepositoryGenerated"
        internal val canteenAPI = CanteenAPI()

    }

}
