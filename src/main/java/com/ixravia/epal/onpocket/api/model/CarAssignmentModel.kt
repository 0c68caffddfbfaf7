/*
 * Wraps CarAssignmentModelGenerated with three ways to build an instance and static JSON helpers,
 * while the base class supplies fromJson, toJson, readFromParcel and the list conversions. The
 * JSON and Parcel constructors first run the base constructor and then fill the new object through
 * the matching inherited reader.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable
import com.ixravia.epal.onpocket.api.model.generated.CarAssignmentModelGenerated
import org.json.JSONArray
import org.json.JSONObject

public class CarAssignmentModel: CarAssignmentModelGenerated {

    public constructor() : super() {}

    public constructor(json: JSONObject): super() {
        fromJson(json)
    }

    public constructor(`in`: Parcel): super() {
        readFromParcel(`in`)
    }

    companion object {

        @JvmField public val CREATOR: Parcelable.Creator<CarAssignmentModel> = object: Parcelable.Creator<CarAssignmentModel> {
            override fun createFromParcel(`in`: Parcel): CarAssignmentModel {
                return CarAssignmentModel(`in`)
            }

            // Returns an array of the given length holding only nulls; for example, size 3 gives
            // three null slots.
            override fun newArray(size: Int): Array<CarAssignmentModel?> {
                return arrayOfNulls(size)
            }
        }

        private val generatedCompanionObject = CarAssignmentModelGenerated.Companion

        public fun fromJsonObject(jsonObject: JSONObject): CarAssignmentModel {
            val carassignmentmodel = CarAssignmentModel()
            carassignmentmodel.fromJson(jsonObject)
            return carassignmentmodel
        }

        public fun toJsonObject(model: CarAssignmentModel): JSONObject {
            return model.toJson()
        }

        public fun fromJsonArray(array: JSONArray?): List<CarAssignmentModel> {
            return generatedCompanionObject.fromJsonArray(array)
        }

        public fun toJsonArray(models: List<CarAssignmentModel>): JSONArray {
            return generatedCompanionObject.toJsonArray(models)
        }
    }
}
