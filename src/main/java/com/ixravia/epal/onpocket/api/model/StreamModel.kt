/*
 * Gives StreamModelGenerated the constructors and companion helpers that Android parceling and
 * JSON code expect. Every conversion goes to inherited members: readFromParcel, fromJson, toJson
 * and the base class's fromJsonArray and toJsonArray.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.StreamModelGenerated

import org.json.JSONArray
import org.json.JSONObject

class StreamModel : StreamModelGenerated {

    constructor() : super()

    /**
     * Fills the new instance from the parcel through the inherited readFromParcel; CREATOR reaches
     * the parcel data only through this constructor.
     */
    constructor(parcel: Parcel) : super() {
        readFromParcel(parcel)
    }

    constructor(json: JSONObject) : super() {
        fromJson(json)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<StreamModel> {
            override fun createFromParcel(parcel: Parcel): StreamModel {
                return StreamModel(parcel)
            }

            override fun newArray(size: Int): Array<StreamModel?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJsonObject(jsonObject: JSONObject): StreamModel {

            val model = StreamModel()

            model.fromJson(jsonObject)

            return model
        }

        fun toJsonObject(model: StreamModel): JSONObject {
            return model.toJson()
        }

        fun fromJsonArray(array: JSONArray?): List<StreamModel> {
            return StreamModelGenerated.fromJsonArray(array)
        }

        /**
         * Each element of the list is converted by StreamModelGenerated.toJsonArray; this wrapper
         * adds nothing to that conversion.
         */
        fun toJsonArray(models: List<StreamModel>): JSONArray {
            return StreamModelGenerated.toJsonArray(models)
        }
    }
}
