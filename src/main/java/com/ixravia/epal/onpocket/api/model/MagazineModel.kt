/*
 * Wraps the generated magazine model with the constructors and static helpers that Android
 * parcelling and JSON parsing need. A model is built empty, from a JSONObject through fromJson, or
 * from a Parcel through readFromParcel, and CREATOR lets Android rebuild it by calling the Parcel
 * constructor. Converting a single object uses the instance's own fromJson and toJson, while
 * converting a list is passed to the generated companion.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.epal.onpocket.api.model.generated.MagazineModelGenerated

import org.json.JSONArray
import org.json.JSONObject

class MagazineModel : MagazineModelGenerated {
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
        private val companion: MagazineModelGenerated.Companion = MagazineModelGenerated.Companion
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MagazineModel> {
            override fun createFromParcel(`in`: Parcel): MagazineModel {
                return MagazineModel(`in`)
            }

            override fun newArray(size: Int): Array<MagazineModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Gives the same result as the JSONObject constructor, offered as a static factory.
         */
        fun fromJsonObject(jsonObject: JSONObject): MagazineModel {
            val model = MagazineModel()
            model.fromJson(jsonObject)
            return model
        }

        fun toJsonObject(model: MagazineModel): JSONObject {
            return model.toJson()
        }

        /**
         * Generates model from json array
         * @param array JSONArray to convert to model with fields form this class
         * @return MutableList<MagazineModel>
         */
        fun fromJsonArray(array: JSONArray?): MutableList<MagazineModel> {
            return companion.fromJsonArray(array)
        }

        /**
         * Generates json array from list of models
         * @param models
         * @return JSONArray
         */
        fun toJsonArray(models: List<MagazineModel>): JSONArray {
            return companion.toJsonArray(models)
        }
    }
}
