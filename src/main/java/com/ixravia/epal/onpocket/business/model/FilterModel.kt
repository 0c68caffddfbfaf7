package com.ixravia.epal.onpocket.business.model

import android.os.Parcel
import android.os.Parcelable
import com.ixravia.epal.onpocket.business.model.generated.FilterModelGenerated
import org.json.JSONArray
import org.json.JSONObject

class FilterModel() : FilterModelGenerated() {


    /**
     * Constructor with a jsonObject : we set the model's field from a
     * jsonObject
     *
     * @param json : the json object containing the fields values
     */
    constructor(json: JSONObject) : this() {
        // this() runs first, so keys absent from json leave tags empty, id 0 and description null.
        fromJson(json)
    }
    /**
     * Constructor to implement [Parcelable]
     * @see ModelBase
     */
    constructor(`in`: Parcel) : this() {
        readFromParcel(`in`)
    }

    companion object {

        /**
         * Creator to implement [Parcelable]
         * @see Parcelable
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FilterModel> = object : Parcelable.Creator<FilterModel> {
            override fun createFromParcel(`in`: Parcel): FilterModel {
                return FilterModel(`in`)
            }

            override fun newArray(size: Int): Array<FilterModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * @see ModelBase.toJson
         */
        fun toJsonArray(models: List<FilterModel>): JSONArray {
            return FilterModelGenerated.toJsonArray(models)

        }

        /**
         * @see ModelBase.fromJson
         */
        fun fromJsonArray(array: JSONArray?): List<FilterModel> {
            // Null gives an empty list; each element must be a JSON object.
            return FilterModelGenerated.fromJsonArray(array)

        }
    }
}
