package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.NewsModelGenerated

import org.json.JSONArray
import org.json.JSONObject

class NewsModel : NewsModelGenerated {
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
        private val companion: NewsModelGenerated.Companion = NewsModelGenerated.Companion
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsModel> {
            override fun createFromParcel(`in`: Parcel): NewsModel {
                return NewsModel(`in`)
            }

            override fun newArray(size: Int): Array<NewsModel?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJsonObject(jsonObject: JSONObject): NewsModel {
            val model = NewsModel()
            model.fromJson(jsonObject)
            return model
        }

        fun toJsonObject(model: NewsModel): JSONObject {
            return model.toJson()
        }

        /**
         * Generates model from json array
         * @param array JSONArray to convert to model with fields form this class
         * @return MutableList<NewsModel>
         */
        fun fromJsonArray(array: JSONArray?): MutableList<NewsModel> {
            return companion.fromJsonArray(array)
        }

        /**
         * Generates json array from list of models
         * @param models
         * @return JSONArray
         */
        fun toJsonArray(models: List<NewsModel>): JSONArray {
            return companion.toJsonArray(models)
        }
    }
}
