/*
 * Wraps the generated app model with constructors that fill it from JSON or from a Parcel, plus
 * the CREATOR that Android's Parcelable machinery requires. Static helpers convert single objects
 * and arrays, mostly by delegating to the generated companion.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixravia.epal.onpocket.api.model.generated.AppModelGenerated
import org.json.JSONArray
import org.json.JSONObject

/**
 * Model class with json parsing features and custom Parcelable implementation.
 */
@Keep
class AppModel : AppModelGenerated {

    /**
     * Default constructor
     */
    constructor() : super()

    /**
     * Secondary constructor that parses json.
     */
    constructor(json: JSONObject) : super() {
        // Parsing happens after super() returns, so fromJson runs on an already constructed
        // object.
        fromJson(json)
    }

    /**
     * secondary constructor for custom Parcelable implementation
     */
    constructor(parcel: Parcel) : super() {
        readFromParcel(parcel)
    }

    companion object {
        private val generatedCompanion = AppModelGenerated.Companion

        @JvmField
        val CREATOR = object : Parcelable.Creator<AppModel> {
            // Android calls this when unparceling; it delegates to the Parcel constructor and
            // hence to readFromParcel.
            override fun createFromParcel(source: Parcel) = AppModel(source)
            override fun newArray(size: Int) = arrayOfNulls<AppModel>(size)
        }

        fun fromJsonObject(jsonObject: JSONObject) : AppModel {
            val ret = AppModel()
            ret.fromJson(jsonObject)
            return ret
        }

        fun toJsonObject(model: AppModel) = model.toJson()
        fun fromJsonArray(array: JSONArray?): List<AppModel> = generatedCompanion.fromJsonArray(array)
        fun toJsonArray(models: List<AppModel>) : JSONArray = generatedCompanion.toJsonArray(models)
    }
}
