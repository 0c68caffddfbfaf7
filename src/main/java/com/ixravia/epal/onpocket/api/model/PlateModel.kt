package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.PlateModelGenerated

import org.json.JSONArray
import org.json.JSONObject

class PlateModel : PlateModelGenerated {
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
        private val companion: PlateModelGenerated.Companion = PlateModelGenerated.Companion
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlateModel> {
            override fun createFromParcel(`in`: Parcel): PlateModel {
                return PlateModel(`in`)
            }

            override fun newArray(size: Int): Array<PlateModel?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJsonObject(jsonObject: JSONObject): PlateModel {
            val model = PlateModel()
            model.fromJson(jsonObject)
            return model
        }

        fun toJsonObject(model: PlateModel): JSONObject {
            return model.toJson()
        }

        /**
         * Generates model from json array
         * @param array JSONArray to convert to model with fields form this class
         * @return MutableList<PlateModel>
         */
        fun fromJsonArray(array: JSONArray?): MutableList<PlateModel> {
            return companion.fromJsonArray(array)
        }

        /**
         * Generates json array from list of models
         * @param models
         * @return JSONArray
         */
        fun toJsonArray(models: List<PlateModel>): JSONArray {
            return companion.toJsonArray(models)
        }
    }
}
