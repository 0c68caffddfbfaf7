/*
 * Black list model on top of its generated base, adding construction from nothing, from JSON and
 * from a Parcel. Its companion serves as Parcelable creator and JSON converter. Conversion of
 * whole lists is forwarded to the generated companion held in generatedCompanion.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixravia.epal.onpocket.api.model.generated.BlackListModelGenerated
import org.json.JSONArray
import org.json.JSONObject

/**
 * Model class with json parsing features and custom Parcelable implementation.
 */
@Keep
class BlackListModel : BlackListModelGenerated {

    /**
     * Default constructor
     */
    constructor() : super()

    /**
     * Secondary constructor that parses json.
     */
    constructor(json: JSONObject) : super() {
        fromJson(json)
    }

    /**
     * secondary constructor for custom Parcelable implementation
     */
    constructor(parcel: Parcel) : super() {
        readFromParcel(parcel)
    }

    companion object {
        /**
         * Cached reference to the generated companion, used in this class only by the two array
         * helpers below.
         */
        private val generatedCompanion = BlackListModelGenerated.Companion

        @JvmField
        val CREATOR = object : Parcelable.Creator<BlackListModel> {
            override fun createFromParcel(source: Parcel) = BlackListModel(source)
            // Returns an array of nulls of the requested size, as Parcelable.Creator.newArray is
            // expected to do.
            override fun newArray(size: Int) = arrayOfNulls<BlackListModel>(size)
        }

        fun fromJsonObject(jsonObject: JSONObject) : BlackListModel {
            val ret = BlackListModel()
            ret.fromJson(jsonObject)
            return ret
        }

        fun toJsonObject(model: BlackListModel) = model.toJson()
        fun fromJsonArray(array: JSONArray?): List<BlackListModel> = generatedCompanion.fromJsonArray(array)
        fun toJsonArray(models: List<BlackListModel>) : JSONArray = generatedCompanion.toJsonArray(models)
    }
}
