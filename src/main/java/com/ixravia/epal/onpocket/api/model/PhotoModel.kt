package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.PhotoModelGenerated

import org.json.JSONArray
import org.json.JSONObject

class PhotoModel : PhotoModelGenerated {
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
        private val companion: PhotoModelGenerated.Companion = PhotoModelGenerated.Companion
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoModel> {
            override fun createFromParcel(`in`: Parcel): PhotoModel {
                return PhotoModel(`in`)
            }

            override fun newArray(size: Int): Array<PhotoModel?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJsonObject(jsonObject: JSONObject): PhotoModel {
            val model = PhotoModel()
            model.fromJson(jsonObject)
            return model
        }

        fun toJsonObject(model: PhotoModel): JSONObject {
            return model.toJson()
        }

        /**
         * Generates model from json array
         * @param array JSONArray to convert to model with fields form this class
         * @return MutableList<PhotoModel>
         */
        fun fromJsonArray(array: JSONArray?): MutableList<PhotoModel> {
            return companion.fromJsonArray(array)
        }

        /**
         * Generates json array from list of models
         * @param models
         * @return JSONArray
         */
        fun toJsonArray(models: List<PhotoModel>): JSONArray {
            return companion.toJsonArray(models)
        }
    }
}
