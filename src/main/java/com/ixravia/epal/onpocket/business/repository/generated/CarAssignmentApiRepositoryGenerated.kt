/*
 * Gives car assignment repository subclasses one CarAssignmentAPI instance, held in the companion
 * object and visible within the module.
 */
package com.ixravia.epal.onpocket.business.repository.generated

import com.ixravia.appbase.base.ApiRepositoryBase
import com.ixravia.epal.onpocket.api.CarAssignmentAPI

abstract class CarAssignmentApiRepositoryGenerated : ApiRepositoryBase() {

    companion object {
        private const val TAG = "CarAssignmentApiRepositoryGenerated"
        internal val carAssignmentAPI = CarAssignmentAPI()

    }

}
