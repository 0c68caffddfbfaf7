package com.ixravia.epal.onpocket.business.repository

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.epal.onpocket.api.CarAPI
import com.ixravia.epal.onpocket.business.repository.generated.CarApiRepositoryGenerated

/**Generated repository
 *
 */
class CarApiRepository : CarApiRepositoryGenerated() {

    /** Api call
     */
    fun getCarByPlate(
        token: String,
        plate: String,
        throwExceptionOnFailure: Boolean?
    ): ApiResponseWrapper {


        // The plate is sent as licenseNumber; the nullable flag is passed on unchanged.
        return carAPI.getCarByPlate(token = token , licenseNumber = plate  , throwExceptionOnFailure = throwExceptionOnFailure )
    }

    /** Api call
     */
    fun getAssignedCar(
        token: String,
        throwExceptionOnFailure: Boolean? = false
    ): ApiResponseWrapper {


        // By default this does not throw on failure, and it maps to getOwnerCar.
        return carAPI.getOwnerCar(token = token , throwExceptionOnFailure = throwExceptionOnFailure )
    }

    //group: Static members

    companion object {
        const val TAG = "CarApiRepository"

        /**
         * Shared through the companion. Because it is a var, reassigning it changes the client for
         * every caller.
         */
        var carAPI = CarAPI()

        /**
         * Returns singleton instance
         */
        var instance = CarApiRepository()
    }
}
