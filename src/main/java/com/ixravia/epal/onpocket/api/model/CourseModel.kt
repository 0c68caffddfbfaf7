/*
 * Builds CourseModel objects from nothing, from JSON or from a Parcel, and offers static helpers
 * for moving between JSON and model objects. The object-level helpers call the inherited fromJson
 * and toJson. The list helpers are handed to the CourseModelGenerated companion.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable
import com.ixravia.epal.onpocket.api.model.generated.CourseModelGenerated
import org.json.JSONArray
import org.json.JSONObject

public class CourseModel: CourseModelGenerated {

    public constructor() : super() {}

    public constructor(json: JSONObject): super() {
        fromJson(json)
    }

    /**
     * CREATOR.createFromParcel calls this constructor; the inherited readFromParcel reads starting
     * at the parcel's current position.
     */
    public constructor(`in`: Parcel): super() {
        readFromParcel(`in`)
    }

    companion object {

        @JvmField public val CREATOR: Parcelable.Creator<CourseModel> = object: Parcelable.Creator<CourseModel> {
            override fun createFromParcel(`in`: Parcel): CourseModel {
                return CourseModel(`in`)
            }

            override fun newArray(size: Int): Array<CourseModel?> {
                return arrayOfNulls(size)
            }
        }

        private val generatedCompanionObject = CourseModelGenerated.Companion

        public fun fromJsonObject(jsonObject: JSONObject): CourseModel {
            val coursemodel = CourseModel()
            coursemodel.fromJson(jsonObject)
            return coursemodel
        }

        public fun toJsonObject(model: CourseModel): JSONObject {
            return model.toJson()
        }

        /**
         * Passes the nullable array to the generated companion unchanged, so what a null array
         * yields is decided there.
         */
        public fun fromJsonArray(array: JSONArray?): List<CourseModel> {
            return generatedCompanionObject.fromJsonArray(array)
        }

        public fun toJsonArray(models: List<CourseModel>): JSONArray {
            return generatedCompanionObject.toJsonArray(models)
        }
    }
}
