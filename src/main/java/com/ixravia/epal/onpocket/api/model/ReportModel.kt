/*
 * Exposes ReportModelGenerated through a parcel constructor, a JSON constructor and static JSON
 * helpers. Each of these defers to readFromParcel, fromJson, toJson or the base class's array
 * functions, so the field layout lives entirely in the base class.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.ReportModelGenerated

import org.json.JSONArray
import org.json.JSONObject

class ReportModel : ReportModelGenerated {

    constructor() : super()

    constructor(parcel: Parcel) : super() {
        readFromParcel(parcel)
    }

    /**
     * Parses right away, so the object is fully filled from json before the constructor returns.
     */
    constructor(json: JSONObject) : super() {
        fromJson(json)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportModel> {
            override fun createFromParcel(parcel: Parcel): ReportModel {
                return ReportModel(parcel)
            }

            override fun newArray(size: Int): Array<ReportModel?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJsonObject(jsonObject: JSONObject): ReportModel {

            val model = ReportModel()

            model.fromJson(jsonObject)

            return model
        }

        fun toJsonObject(model: ReportModel): JSONObject {
            return model.toJson()
        }

        /**
         * A null array is allowed here; how null and each element are handled is left to
         * ReportModelGenerated.fromJsonArray.
         */
        fun fromJsonArray(array: JSONArray?): List<ReportModel> {
            return ReportModelGenerated.fromJsonArray(array)
        }

        fun toJsonArray(models: List<ReportModel>): JSONArray {
            return ReportModelGenerated.toJsonArray(models)
        }
    }
}
