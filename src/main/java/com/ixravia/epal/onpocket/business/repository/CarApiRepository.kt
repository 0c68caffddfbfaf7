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


        // The plate is sent as licensePlate; the nullable flag is passed on unchanged.
        return carAPI.getCarByPlate(token = token , licensePlate = plate  , includeNull = throwExceptionOnFailure )
    }

    /** Api call
     */
    fun getAssignedCar(
        token: String,
        throwExceptionOnFailure: Boolean? = false
    ): ApiResponseWrapper {


        // By default nulls are left out of the response, and it maps to getOwnerCar.
        return carAPI.getOwnerCar(token = token , includeNull = throwExceptionOnFailure )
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
