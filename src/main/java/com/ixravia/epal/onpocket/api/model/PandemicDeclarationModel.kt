package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.PandemicDeclarationModelGenerated

import org.json.JSONArray
import org.json.JSONObject

/**
 * Contains Pandemic declaration data
 */
class PandemicDeclarationModel : PandemicDeclarationModelGenerated {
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
        private val companion = PandemicDeclarationModelGenerated.Companion
        @JvmField
        val CREATOR = object : Parcelable.Creator<PandemicDeclarationModel> {
            override fun createFromParcel(`in`: Parcel): PandemicDeclarationModel {
                return PandemicDeclarationModel(`in`)
            }

            override fun newArray(size: Int): Array<PandemicDeclarationModel?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJsonObject(jsonObject: JSONObject): PandemicDeclarationModel {
            val model = PandemicDeclarationModel()
            model.fromJson(jsonObject)
            return model
        }

        fun toJsonObject(model: PandemicDeclarationModel): JSONObject {
            return model.toJson()
        }

        /**
         * Generates model from json array
         * @param array JSONArray to convert to model with fields form this class
         * @return MutableList<PandemicDeclarationModel>
         */
        fun fromJsonArray(array: JSONArray?): MutableList<PandemicDeclarationModel> {
            return companion.fromJsonArray(array)
        }

        /**
        Generates json array from list of models
         * @param models
         * @return JSONArray
         */
        fun toJsonArray(models: List<PandemicDeclarationModel>): JSONArray {
            return companion.toJsonArray(models)
        }
    }
}
