/*
 * Wraps TopMessageModelGenerated with parcel and JSON constructors, a CREATOR for Android and
 * static JSON helpers. The class keeps no state of its own: each path builds an instance through
 * super() and fills it with the base class's readFromParcel or fromJson, or passes whole lists to
 * the base class's array helpers.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.TopMessageModelGenerated

import org.json.JSONArray
import org.json.JSONObject

class TopMessageModel : TopMessageModelGenerated {

    constructor() : super()

    constructor(parcel: Parcel) : super() {
        readFromParcel(parcel)
    }

    /**
     * The object is fully filled from json by fromJson before the constructor returns.
     */
    constructor(json: JSONObject) : super() {
        fromJson(json)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TopMessageModel> {
            override fun createFromParcel(parcel: Parcel): TopMessageModel {
                return TopMessageModel(parcel)
            }

            override fun newArray(size: Int): Array<TopMessageModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The instance starts out empty and gets its content only from fromJson, which gives the
         * same result as the JSONObject constructor.
         */
        fun fromJsonObject(jsonObject: JSONObject): TopMessageModel {

            val model = TopMessageModel()

            model.fromJson(jsonObject)

            return model
        }

        fun toJsonObject(model: TopMessageModel): JSONObject {
            return model.toJson()
        }

        /**
         * The JSONArray parameter may be null; what is returned for null is decided by
         * TopMessageModelGenerated.fromJsonArray.
         */
        fun fromJsonArray(array: JSONArray?): List<TopMessageModel> {
            return TopMessageModelGenerated.fromJsonArray(array)
        }

        fun toJsonArray(models: List<TopMessageModel>): JSONArray {
            return TopMessageModelGenerated.toJsonArray(models)
        }
    }
}
