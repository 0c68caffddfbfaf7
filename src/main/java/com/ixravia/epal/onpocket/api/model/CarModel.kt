/*
 * Extends CarModelGenerated with JSON and Parcel constructors plus companion helpers for single
 * objects and lists. Every helper forwards to an inherited instance method or to the generated
 * companion, so the actual field mapping is in the base class.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable
import com.ixravia.epal.onpocket.api.model.generated.CarModelGenerated
import org.json.JSONArray
import org.json.JSONObject

public class CarModel: CarModelGenerated {

    public constructor() : super() {}

    public constructor(json: JSONObject): super() {
        fromJson(json)
    }

    public constructor(`in`: Parcel): super() {
        readFromParcel(`in`)
    }

    companion object {

        @JvmField public val CREATOR: Parcelable.Creator<CarModel> = object: Parcelable.Creator<CarModel> {
            override fun createFromParcel(`in`: Parcel): CarModel {
                return CarModel(`in`)
            }

            override fun newArray(size: Int): Array<CarModel?> {
                return arrayOfNulls(size)
            }
        }

        private val generatedCompanionObject = CarModelGenerated.Companion

        /**
         * Does the same work as the JSONObject constructor: it makes an empty instance and then
         * calls fromJson on it.
         */
        public fun fromJsonObject(jsonObject: JSONObject): CarModel {
            val carmodel = CarModel()
            carmodel.fromJson(jsonObject)
            return carmodel
        }

        public fun toJsonObject(model: CarModel): JSONObject {
            return model.toJson()
        }

        public fun fromJsonArray(array: JSONArray?): List<CarModel> {
            return generatedCompanionObject.fromJsonArray(array)
        }

        public fun toJsonArray(models: List<CarModel>): JSONArray {
            return generatedCompanionObject.toJsonArray(models)
        }
    }
}
