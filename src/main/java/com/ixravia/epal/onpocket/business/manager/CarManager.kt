/*
 * Sends car and car-assignment requests to remote repositories and reports each outcome through
 * event senders inherited from CarManagerGenerated. Every handler first calls validateToken on the
 * shared auth manager, and most then hand off to a private worker that reads the stored token,
 * calls carApiRepository or carAssignmentApiRepository and turns the reply into one event. A 401
 * or 403 reply makes the worker call collectTokenApi and recurse with a higher tries count, so at
 * most three requests are sent before it gives up with an empty event. IOException and
 * JSONException are logged and become an empty event, while the two declared exception types pass
 * up to the caller uncaught.
 */
package com.ixravia.epal.onpocket.business.manager

import android.content.pm.PackageManager

import com.ixravia.appbase.helper.Base64Helper
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.business.action.BeginConcessionAction
import com.ixravia.epal.onpocket.business.action.DoCheckInAction
import com.ixravia.epal.onpocket.business.action.DoCheckOutAction
import com.ixravia.epal.onpocket.business.action.FinishConcessionAction
import com.ixravia.epal.onpocket.business.action.GetAssignedCarAction
import com.ixravia.epal.onpocket.business.action.GetCarAssignmentStatusAction
import com.ixravia.epal.onpocket.business.action.GetCarByPlateAction
import com.ixravia.epal.onpocket.business.action.GetCarsAction
import com.ixravia.epal.onpocket.business.action.GetConcessionStatusAction
import com.ixravia.epal.onpocket.business.enumeration.CarAssignmentResponseAppEnum
import com.ixravia.epal.onpocket.business.manager.generated.CarManagerGenerated

import java.io.IOException
import java.security.GeneralSecurityException

import org.json.JSONException

/**
 * The private constructor leaves the companion's instance as the only way to get a manager from
 * outside the class.
 */
class CarManager private constructor() : CarManagerGenerated() {
    companion object {
        const val TAG = "CarManager"

        /**
         * Built eagerly when the companion is first loaded; being a var it can be replaced, and a
         * replacement gets its own authManager read at that moment.
         */
        var instance = CarManager()
    }

    /**
     * Read from OnPocketAuthManager.instance once, at construction, so every handler and every
     * retry in this manager uses this same reference.
     */
    private val authManager = OnPocketAuthManager.instance

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleGetCarsAction(action: GetCarsAction) {
        authManager.validateToken()
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleGetCarByPlateAction(action: GetCarByPlateAction) {
        // validateToken runs before the worker sends anything, and a NameNotFoundException or
        // GeneralSecurityException from either call leaves this handler without being caught.
        authManager.validateToken()
        getCarByPlate(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleDoCheckInAction(action: DoCheckInAction) {
        authManager.validateToken()
        doCheckIn(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleDoCheckOutAction(action: DoCheckOutAction) {
        authManager.validateToken()
        doCheckOut(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleGetCarAssignmentStatusAction(action: GetCarAssignmentStatusAction) {
        authManager.validateToken()
        getCarAssignment(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleBeginConcessionAction(action: BeginConcessionAction) {
        authManager.validateToken()
        // The username is turned into bytes with Kotlin's default UTF-8 and Base64-encoded in
        // web-safe form once, here, and that encoded string is passed unchanged to every retry of
        // beginConcession rather than being encoded again per attempt.
        beginConcession(action, Base64Helper.encodeWebSafe(action.username.toByteArray(), true))
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleFinishConcessionAction(action: FinishConcessionAction) {
        authManager.validateToken()
        finishConcession(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleGetConcessionStatusAction(action: GetConcessionStatusAction) {
        authManager.validateToken()
        getConcessionStatus(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    override fun handleGetAssignedCarAction(action: GetAssignedCarAction) {
        authManager.validateToken()
        getAssignedCar(action)
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    private fun getCarByPlate(action: GetCarByPlateAction, tries: Int = 1) {
        // tries counts attempts from 1. Traced: attempts 1, 2 and 3 each get 401, each triggers a
        // refresh, and the call with tries = 4 fails this check and sends a null event with no
        // fourth request, so at most three requests and three refreshes happen.
        if (tries > 3) {
            sendOnCarByPlateEvent(action, null)
            return
        }

        try {
            // The token is loaded again on every attempt, so a retry sends whatever token is
            // stored at that moment rather than the one the failed attempt used; a missing token
            // is sent as an empty string instead of skipping the request.
            val response = carApiRepository
                    .getCarByPlate(
                            token = persistenceRepository.loadToken() ?: "",
                            plate = action.licensePlate,
                            true)
            val data = response.data
            val httpCode = response.httpCode
            // An expired or rejected token is refreshed and the call retried
            if (httpCode != null && (httpCode == 401 || httpCode == 403)) {
                // The refresh and the retry run inside this try, so an IOException or
                // JSONException raised by collectTokenApi is caught by this frame's handlers and
                // still produces a null event.
                authManager.collectTokenApi()
                // The recursive call sends its own event, so this frame returns without sending
                // one; the whole chain of attempts yields a single event unless a declared
                // exception escapes.
                getCarByPlate(action, tries + 1)
                return
            }
            // Every code other than 401 or 403 reaches this line, including 404, 500 or a null
            // httpCode, so the event carries whatever data the response holds, cast to CarModel.
            sendOnCarByPlateEvent(action, data as CarModel?)
        } catch (e: IOException) {
            // The failure is logged and the event is sent with null data.
            logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
            sendOnCarByPlateEvent(action, null)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
            sendOnCarByPlateEvent(action, null)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    private fun doCheckIn(action: DoCheckInAction, tries: Int = 1) {
        if (tries > 3) {
            sendOnDoCheckInEvent(action, null, null)
            return
        }

        try {
            val response = carAssignmentApiRepository
                    .doCheckIn(
                            token = persistenceRepository.loadToken() ?: "",
                            carAssignment = action.carAssignment,
                            true)
            val data = response.data
            val httpCode = response.httpCode
            if (httpCode != null && (httpCode == 401 || httpCode == 403)) {
                authManager.collectTokenApi()
                doCheckIn(action, tries + 1)
                return
            }
            // The last argument is null on every path of doCheckIn, success included; only the
            // assignment model differs between outcomes.
            sendOnDoCheckInEvent(action, data as CarAssignmentModel?, null)
        } catch (e: IOException) {
            logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
            // Like a JSONException, an IOException still sends the event with null data, so the
            // listener hears of the failed check-in.
            sendOnDoCheckInEvent(action, null, null)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
            sendOnDoCheckInEvent(action, null, null)
        }
    }


    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    private fun doCheckOut(action: DoCheckOutAction, tries: Int = 1) {
        // Running out of attempts, an IOException and a JSONException are all reported the same
        // way here, with null data, so the event alone does not tell these cases apart.
        if (tries > 3) {
            sendOnDoCheckOutEvent(action, null)
            return
        }

        try {
            val response = carAssignmentApiRepository
                    .doCheckOut(
                            token = persistenceRepository.loadToken() ?: "",
                            carAssignment = action.carAssignment,
                            true)
            val data = response.data
            val httpCode = response.httpCode
            if (httpCode != null && (httpCode == 401 || httpCode == 403)) {
                authManager.collectTokenApi()
                doCheckOut(action, tries + 1)
                return
            }
            // An error reply other than 401 or 403 also lands here, with the response data passed
            // on as it is rather than replaced by null.
            sendOnDoCheckOutEvent(action, data as CarAssignmentModel?)
        } catch (e: IOException) {
            logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
            // An IOException here also sends the event with null data; so does a JSONException.
            sendOnDoCheckOutEvent(action, null)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
            sendOnDoCheckOutEvent(action, null)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    private fun getCarAssignment(action: GetCarAssignmentStatusAction, tries: Int = 1) {
        if (tries > 3) {
            // Running out of attempts is reported as ERROR, the same status used for both
            // exception types and for 4xx and 5xx replies.
            sendOnCarAssignmentStatusEvent(action, null, CarAssignmentResponseAppEnum.ERROR)
            return
        }

        try {
            // This request carries only the token, with nothing taken from the action, so every
            // retry sends the same request apart from a possibly refreshed token.
            val response = carAssignmentApiRepository
                    .getCarAssignmentStatus(
                            token = persistenceRepository.loadToken() ?: "",
                            true)
            val data = response.data
            val httpCode = response.httpCode
            if (httpCode != null && (httpCode == 401 || httpCode == 403)) {
                authManager.collectTokenApi()
                getCarAssignment(action, tries + 1)
                return
            }
            // 404 means no current assignment and is reported as NOT_CHECKED_IN, and any other
            // 4xx or 5xx code is reported as ERROR. Any other code, including a null httpCode, is reported as
            // CHECK_IN_COURSE with the response data.
            when (response.httpCode) {
                // when takes the first branch that matches, so 404 must stay above the 400..599
                // range or it would be reported as ERROR; 401 and 403 never get here because of
                // the early return above.
                404 -> sendOnCarAssignmentStatusEvent(action, null, CarAssignmentResponseAppEnum.NOT_CHECKED_IN)
                in 400..599 -> sendOnCarAssignmentStatusEvent(action, null, CarAssignmentResponseAppEnum.ERROR)
                else -> sendOnCarAssignmentStatusEvent(action, data as List<CarAssignmentModel>?, CarAssignmentResponseAppEnum.CHECK_IN_COURSE)
            }
        } catch (e: IOException) {
            logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
            sendOnCarAssignmentStatusEvent(action, null, CarAssignmentResponseAppEnum.ERROR)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
            sendOnCarAssignmentStatusEvent(action, null, CarAssignmentResponseAppEnum.ERROR)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    private fun beginConcession(action: BeginConcessionAction, encodedUsername: String, tries: Int = 1) {
        // Both the exhausted case and the exception cases send null data and a null code, which
        // differs from the 200 branch below, where the code is set.
        if (tries > 3) {
            sendOnBeginConcessionEvent(action, null, null)
            return
        }

        try {
            val response = carAssignmentApiRepository
                    .beginConcession(
                            token = persistenceRepository.loadToken() ?: "",
                            licensePlate = action.licensePlate,
                            username = encodedUsername,
                            true)
            val data = response.data
            val httpCode = response.httpCode
            if (httpCode != null && (httpCode == 401 || httpCode == 403)) {
                authManager.collectTokenApi()
                beginConcession(action, encodedUsername, tries + 1)
                return
            }
            when (response.httpCode) {
                // A 200 reply is reported with null data and the code 200, so the response body is
                // not passed on for that case; in the other calls to this sender the code is null.
                200 -> sendOnBeginConcessionEvent(action, null, 200)
                // 409 goes to sendOnErrorEvent with that code and an empty message instead of the
                // begin-concession event. Any other code, such as 201, 500 or a null httpCode,
                // falls to the else branch and passes the data cast to CarAssignmentModel.
                409 -> sendOnErrorEvent(action, 409, "")
                else -> sendOnBeginConcessionEvent(action, data as CarAssignmentModel?, null)
            }
        } catch (e: IOException) {
            logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
            sendOnBeginConcessionEvent(action, null, null)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
            sendOnBeginConcessionEvent(action, null, null)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    private fun finishConcession(action: FinishConcessionAction, tries: Int = 1) {
        // Like doCheckOut, this worker sends action.carAssignment unchanged on each attempt and
        // reports success and every failure through one event, with null data on the failure
        // paths.
        if (tries > 3) {
            sendOnFinishConcessionEvent(action, null)
            return
        }

        try {
            val response = carAssignmentApiRepository
                    .finishConcession(
                            token = persistenceRepository.loadToken() ?: "",
                            carAssignment = action.carAssignment,
                            true)
            val data = response.data
            val httpCode = response.httpCode
            if (httpCode != null && (httpCode == 401 || httpCode == 403)) {
                authManager.collectTokenApi()
                finishConcession(action, tries + 1)
                return
            }
            sendOnFinishConcessionEvent(action, data as CarAssignmentModel?)
        } catch (e: IOException) {
            logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
            sendOnFinishConcessionEvent(action, null)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
            sendOnFinishConcessionEvent(action, null)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    private fun getConcessionStatus(action: GetConcessionStatusAction, tries: Int = 1) {
        if (tries > 3) {
            sendOnConcessionStatusEvent(action, null, null)
            return
        }

        try {
            val response = carAssignmentApiRepository
                    .getConcessionStatus(
                            token = persistenceRepository.loadToken() ?: "",
                            licensePlate = action.licensePlate,
                            true)
            val data = response.data
            val httpCode = response.httpCode
            if (httpCode != null && (httpCode == 401 || httpCode == 403)) {
                authManager.collectTokenApi()
                getConcessionStatus(action, tries + 1)
                return
            }
            // Unlike getCarAssignment, no status code is mapped here: a 404 or 500 reply is passed
            // on just like a 200, with whatever data the response holds and a null last argument.
            sendOnConcessionStatusEvent(action, data as CarAssignmentModel?, null)
        } catch (e: IOException) {
            logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
            sendOnConcessionStatusEvent(action, null, null)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
            sendOnConcessionStatusEvent(action, null, null)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, GeneralSecurityException::class)
    private fun getAssignedCar(action: GetAssignedCarAction, tries: Int = 1) {
        if (tries > 3) {
            sendOnAssignedCarEvent(action, null)
            return
        }

        try {
            // Of all the repository calls in this class, only this one is made without the
            // trailing true argument; it is given just the token.
            val response = carApiRepository
                    .getAssignedCar(
                            token = persistenceRepository.loadToken() ?: "")
            val data = response.data
            val httpCode = response.httpCode
            if (httpCode != null && (httpCode == 401 || httpCode == 403)) {
                authManager.collectTokenApi()
                getAssignedCar(action, tries + 1)
                return
            }
            // As in getCarByPlate, the data is cast to CarModel, and any reply other than 401 or
            // 403, error codes included, is reported through this same call.
            sendOnAssignedCarEvent(action, data as CarModel?)
        } catch (e: IOException) {
            logHelper.error(TAG, "Error loading waterquality info from repo IOException", e)
            sendOnAssignedCarEvent(action, null)
        } catch (e: JSONException) {
            logHelper.error(TAG, "Error loading waterquality info from repo  JSONException", e)
            sendOnAssignedCarEvent(action, null)
        }
    }

}
