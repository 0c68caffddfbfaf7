/*
 * Holds a record with a nested car object, an optional nested user object, two numeric foreign
 * keys, check-in and optional check-out dates, a cedency flag, an id and two text identifiers, and
 * converts it to and from org.json objects. fromJson copies the keys present in the input onto the
 * fields. toJson writes the fields back under the same keys, leaving out any field that is null,
 * and the companion maps whole JSON arrays element by element. The nested objects are converted by
 * CarModel and UserModel themselves.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel
import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import com.ixravia.epal.onpocket.api.model.CarModel
import com.ixravia.epal.onpocket.api.model.UserModel
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/*
* This object parses a json object and stores it's properties into member variables
*/
abstract class CarAssignmentModelGenerated : ModelBase() {
    companion object {
        const protected val JSON_CAR = "car"
        const protected val JSON_USER_IN_CAR = "userInCar"
        const protected val JSON_F_K__INTERNAL_USER = "fK_InternalUser"
        const protected val JSON_F_K__CAR = "fK_Car"
        const protected val JSON_CHECK_IN_DATE = "checkInDate"
        const protected val JSON_CHECK_OUT_DATE = "checkOutDate"
        const protected val JSON_IS_CEDENCY = "isCedency"
        const protected val JSON_ID = "id"
        const protected val JSON_FRIENDLY_ID = "friendlyId"
        const protected val JSON_VERSION = "version"

		/**
		 * Serializes each assignment in list order through its toJson; null or empty input gives
		 * an empty JSONArray.
		 */
		fun toJsonArray(objects: List<CarAssignmentModel>?): JSONArray {
			val array = JSONArray()

			if (objects != null)
				for (index in 0..objects.count() - 1) {
					array.put(objects[index].toJson())
				}

			return array
		}

		/**
		 * Creates one CarAssignmentModel per element, in array order. Null gives an empty list,
		 * and a non-object element makes getJSONObject throw JSONException.
		 */
		fun fromJsonArray(jsonArray: JSONArray?): MutableList<CarAssignmentModel> {
			val array = mutableListOf<CarAssignmentModel>()

			if (jsonArray != null)
				for (i in 0..jsonArray.length() - 1) {
					array.add(CarAssignmentModel(jsonArray.getJSONObject(i)))
				}

			return array
		}
    }

    /**
     * Starts as an empty CarModel so toJson can always nest it, and is replaced only when the
     * input carries the car key.
     */
    var car: CarModel = CarModel()

    var userInCar: UserModel? = null

    /**
     * The foreign keys and id default to 0 and toJson always writes them, so a record that was
     * never filled goes out with 0 values.
     */
    var fK_InternalUser: Long = 0

    var fK_Car: Long = 0

    var checkInDate: Date = Date()

    /**
     * Null while there is no check-out; read with parseNullableDate and, when null, left out of
     * the toJson output.
     */
    var checkOutDate: Date? = null

    var isCedency: Boolean = false

    var id: Long = 0

    var friendlyId: String? = null

    var version: String? = null



    /**
     * Absent keys leave fields unchanged. Both dates are parsed without an explicit pattern,
     * unlike the yyyy-MM-dd dates in the canteen model. A present car or user key whose value
     * isn't a JSON object makes getJSONObject throw JSONException.
     */
    override fun fromJson(json: JSONObject) {

        if (JsonHelper.hasKey(json, JSON_CAR))
            car = CarModel(json.getJSONObject(JSON_CAR))

        if (JsonHelper.hasKey(json, JSON_USER_IN_CAR))
            userInCar = UserModel(json.getJSONObject(JSON_USER_IN_CAR))

        if (JsonHelper.hasKey(json, JSON_F_K__INTERNAL_USER))
            fK_InternalUser = JsonHelper.parseLong(json, JSON_F_K__INTERNAL_USER)

        if (JsonHelper.hasKey(json, JSON_F_K__CAR))
            fK_Car = JsonHelper.parseLong(json, JSON_F_K__CAR)

        if (JsonHelper.hasKey(json, JSON_CHECK_IN_DATE))
            checkInDate = JsonHelper.parseDate(json, JSON_CHECK_IN_DATE)

        if (JsonHelper.hasKey(json, JSON_CHECK_OUT_DATE))
            checkOutDate = JsonHelper.parseNullableDate(json, JSON_CHECK_OUT_DATE)

        if (JsonHelper.hasKey(json, JSON_IS_CEDENCY))
            isCedency = JsonHelper.parseBoolean(json, JSON_IS_CEDENCY)

        if (JsonHelper.hasKey(json, JSON_ID))
            id = JsonHelper.parseLong(json, JSON_ID)

        if (JsonHelper.hasKey(json, JSON_FRIENDLY_ID))
            friendlyId = JsonHelper.parseNullableString(json, JSON_FRIENDLY_ID)

        if (JsonHelper.hasKey(json, JSON_VERSION))
            version = JsonHelper.parseNullableString(json, JSON_VERSION)

    }

    /**
     * userInCar, checkOutDate, friendlyId and version go through put with a possibly null value,
     * which in org.json drops the key; every other field is always present in the result.
     */
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()


        car.let {
            jsonObject.put(JSON_CAR, it!!.toJson())
        }

        userInCar.let {
            jsonObject.put(JSON_USER_IN_CAR, it?.toJson())
        }

        fK_InternalUser.let {
            jsonObject.put(JSON_F_K__INTERNAL_USER, JsonHelper.format(it!!))
        }

        fK_Car.let {
            jsonObject.put(JSON_F_K__CAR, JsonHelper.format(it!!))
        }

        checkInDate.let {
            jsonObject.put(JSON_CHECK_IN_DATE, JsonHelper.format(it!!))
        }

        checkOutDate.let {
            jsonObject.put(JSON_CHECK_OUT_DATE, if (it != null) JsonHelper.format(it) else null)
        }

        isCedency.let {
            jsonObject.put(JSON_IS_CEDENCY, JsonHelper.format(it!!))
        }

        id.let {
            jsonObject.put(JSON_ID, JsonHelper.format(it!!))
        }

        friendlyId.let {
            jsonObject.put(JSON_FRIENDLY_ID, if (it != null) JsonHelper.format(it) else null)
        }

        version.let {
            jsonObject.put(JSON_VERSION, if (it != null) JsonHelper.format(it) else null)
        }


        return jsonObject
    }

    /**
     * Only the base class's data goes into the parcel. A field added here must be written and read
     * back in readFromParcel in the same order, because Parcel reads are positional.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`)

    }

}
