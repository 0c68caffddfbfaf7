/*
 * Attachment model built on its generated base, adding ways to create an instance empty, from a
 * JSONObject or from a Parcel. The companion exposes the Parcelable CREATOR and JSON helpers.
 * Single objects are converted here, while array conversion is passed to the generated companion.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixravia.epal.onpocket.api.model.generated.AttachmentModelGenerated
import org.json.JSONArray
import org.json.JSONObject

/**
 * Model class with json parsing features and custom Parcelable implementation.
 */
@Keep
class AttachmentModel : AttachmentModelGenerated {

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
        // Used by CREATOR.createFromParcel; the parcel must hold data in the layout that
        // readFromParcel expects.
        readFromParcel(parcel)
    }

    companion object {
        private val generatedCompanion = AttachmentModelGenerated.Companion

        @JvmField
        val CREATOR = object : Parcelable.Creator<AttachmentModel> {
            override fun createFromParcel(source: Parcel) = AttachmentModel(source)
            override fun newArray(size: Int) = arrayOfNulls<AttachmentModel>(size)
        }

        /**
         * Gives the same result as the JSON constructor: an empty instance filled by fromJson.
         */
        fun fromJsonObject(jsonObject: JSONObject) : AttachmentModel {
            val ret = AttachmentModel()
            ret.fromJson(jsonObject)
            return ret
        }

        fun toJsonObject(model: AttachmentModel) = model.toJson()
        fun fromJsonArray(array: JSONArray?): List<AttachmentModel> = generatedCompanion.fromJsonArray(array)
        fun toJsonArray(models: List<AttachmentModel>) : JSONArray = generatedCompanion.toJsonArray(models)
    }
}
