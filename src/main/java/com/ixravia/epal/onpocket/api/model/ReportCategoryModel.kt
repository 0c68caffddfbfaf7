/*
 * Puts constructors and static helpers in front of ReportCategoryModelGenerated so Android
 * parceling and JSON code can create and convert this type. Each path hands the real work to the
 * base class: readFromParcel for parcels, fromJson and toJson for single objects, and the base
 * array helpers for lists.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.ReportCategoryModelGenerated

import org.json.JSONArray
import org.json.JSONObject

class ReportCategoryModel : ReportCategoryModelGenerated {

    constructor() : super()

    constructor(parcel: Parcel) : super() {
        readFromParcel(parcel)
    }

    constructor(json: JSONObject) : super() {
        fromJson(json)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportCategoryModel> {
            override fun createFromParcel(parcel: Parcel): ReportCategoryModel {
                return ReportCategoryModel(parcel)
            }

            override fun newArray(size: Int): Array<ReportCategoryModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Gives the same result as the JSONObject constructor: an empty instance is built first,
         * then filled in place by fromJson.
         */
        fun fromJsonObject(jsonObject: JSONObject): ReportCategoryModel {

            val model = ReportCategoryModel()

            model.fromJson(jsonObject)

            return model
        }

        fun toJsonObject(model: ReportCategoryModel): JSONObject {
            return model.toJson()
        }

        fun fromJsonArray(array: JSONArray?): List<ReportCategoryModel> {
            return ReportCategoryModelGenerated.fromJsonArray(array)
        }

        fun toJsonArray(models: List<ReportCategoryModel>): JSONArray {
            return ReportCategoryModelGenerated.toJsonArray(models)
        }
    }
}
