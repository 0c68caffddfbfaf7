/*
 * Gives car repository subclasses one CarAPI instance, created once in the companion object and
 * shared.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.base.ApiRepositoryBase
import com.ixravia.epal.onpocket.api.CarAPI

abstract class CarApiRepositoryGenerated : ApiRepositoryBase() {

    companion object {
        private const val TAG = "CarApiRepositoryGenerated"
        internal val carAPI = CarAPI()

    }

}
