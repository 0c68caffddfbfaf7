/*
 * Forwards car assignment, check-in, check-out and concession requests to one CarAssignmentAPI
 * stored in the companion and shared by every repository object. Each method passes the token and
 * its arguments through unchanged and hands back the ApiResponseWrapper it receives.
 * throwExceptionOnFailure always travels as the includeNull argument.
 */
package com.ixravia.epal.onpocket.business.repository

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.epal.onpocket.api.CarAssignmentAPI
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.business.repository.generated.CarAssignmentApiRepositoryGenerated

/**Generated repository
 *
 */
class CarAssignmentApiRepository : CarAssignmentApiRepositoryGenerated() {

    /** Api call
     */
    fun getCarAssignmentStatus(
        token: String,
        throwExceptionOnFailure: Boolean?
    ): ApiResponseWrapper {


        return carAssignmentAPI.getCarAssignmentStatus(token = token , includeNull = throwExceptionOnFailure )
    }

    /** Api call
     */
    fun doCheckIn(
        token: String,
        carAssignment: CarAssignmentModel,
        throwExceptionOnFailure: Boolean?
    ): ApiResponseWrapper {


        // Check-in and check-out send the whole CarAssignmentModel to the API; nothing is checked
        // here first.
        return carAssignmentAPI.checkIn(token = token , carAssignment = carAssignment , includeNull = throwExceptionOnFailure )
    }

    /** Api call
     */
    fun doCheckOut(
        token: String,
        carAssignment: CarAssignmentModel,
        throwExceptionOnFailure: Boolean?
    ): ApiResponseWrapper {


        return carAssignmentAPI.checkOut(token = token , carAssignment = carAssignment , includeNull = throwExceptionOnFailure )
    }

    /** Api call
     */
    fun getConcessionStatus(
            token: String,
            licensePlate: String,
            throwExceptionOnFailure: Boolean?
    ): ApiResponseWrapper {


        // The concession calls map to the API's Cedency methods, here getCedencyStatus, keyed by
        // license plate.
        return carAssignmentAPI.getCedencyStatus(token = token, licensePlate = licensePlate , includeNull = throwExceptionOnFailure )
    }

    /** Api call
     */
    fun beginConcession(
            token: String,
            licensePlate: String,
            username: String,
            throwExceptionOnFailure: Boolean?
    ): ApiResponseWrapper {


        // Starts a concession for the given plate and username; finishing it later takes a
        // CarAssignmentModel instead.
        return carAssignmentAPI.beginCedency(token = token, licensePlate = licensePlate,  username = username, includeNull = throwExceptionOnFailure )
    }

    /** Api call
     */
    fun finishConcession(
            token: String,
            carAssignment: CarAssignmentModel,
            throwExceptionOnFailure: Boolean?
    ): ApiResponseWrapper {


        return carAssignmentAPI.finishCedency(token = token , carAssignment = carAssignment , includeNull = throwExceptionOnFailure )
    }

    //group: Static members

    companion object {
        const val TAG = "CarAssignmentApiRepository"

        /**
         * Being a mutable companion field, replacing it redirects the calls of every instance at
         * once.
         */
        var carAssignmentAPI = CarAssignmentAPI()

        /**
         * Returns singleton instance
         */
        var instance = CarAssignmentApiRepository()
    }
}
