package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.PoisModelGenerated

import org.json.JSONArray
import org.json.JSONObject

class PoisModel : PoisModelGenerated {
    constructor() : super()

    constructor(json: JSONObject) : super() {
        fromJson(json)
    }

    constructor(`in`: Parcel) : super() {
        readFromParcel(`in`)
    }

    /**
     * Model companion object
     */
    companion object {
        private val companion: PoisModelGenerated.Companion = PoisModelGenerated.Companion
        @JvmField
        val CREATOR = object : Parcelable.Creator<PoisModel> {
            override fun createFromParcel(`in`: Parcel): PoisModel {
                return PoisModel(`in`)
            }

            override fun newArray(size: Int): Array<PoisModel?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJsonObject(jsonObject: JSONObject): PoisModel {
            val model = PoisModel()
            model.fromJson(jsonObject)
            return model
        }

        fun toJsonObject(model: PoisModel): JSONObject {
            return model.toJson()
        }

        /**
         * Generates model from json array
         * @param array JSONArray to convert to model with fields form this class
         * @return MutableList<PoisModel>
         */
        fun fromJsonArray(array: JSONArray?): MutableList<PoisModel> {
            return companion.fromJsonArray(array)
        }

        /**
         * Generates json array from list of models
         * @param models
         * @return JSONArray
         */
        fun toJsonArray(models: List<PoisModel>): JSONArray {
            return companion.toJsonArray(models)
        }
    }
}
