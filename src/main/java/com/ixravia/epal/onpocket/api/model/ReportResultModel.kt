/*
 * Adds the Parcelable.Creator and JSON entry points for ReportResultModelGenerated. Parcels go
 * through readFromParcel, single JSON objects through fromJson and toJson, and lists through the
 * base class's static array helpers. The wrapper adds no fields and no conversion logic.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.ReportResultModelGenerated

import org.json.JSONArray
import org.json.JSONObject

class ReportResultModel : ReportResultModelGenerated {

    constructor() : super()

    constructor(parcel: Parcel) : super() {
        readFromParcel(parcel)
    }

    constructor(json: JSONObject) : super() {
        fromJson(json)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportResultModel> {
            override fun createFromParcel(parcel: Parcel): ReportResultModel {
                return ReportResultModel(parcel)
            }

            override fun newArray(size: Int): Array<ReportResultModel?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJsonObject(jsonObject: JSONObject): ReportResultModel {

            val model = ReportResultModel()

            model.fromJson(jsonObject)

            return model
        }

        /**
         * Static form of model.toJson(), for callers that convert through the companion rather
         * than through the instance.
         */
        fun toJsonObject(model: ReportResultModel): JSONObject {
            return model.toJson()
        }

        fun fromJsonArray(array: JSONArray?): List<ReportResultModel> {
            return ReportResultModelGenerated.fromJsonArray(array)
        }

        fun toJsonArray(models: List<ReportResultModel>): JSONArray {
            return ReportResultModelGenerated.toJsonArray(models)
        }
    }
}
