/*
 * Adds a hand-written JSON reader to the generated pandemic report model, alongside the Parcel,
 * JSON and list conversion helpers the other models carry. fromJson sets a field only when its key
 * is present, so a key missing from the input leaves whatever the object already held, including
 * defaults from the empty constructor. The two status fields arrive as integer keys and are mapped
 * to enum values. Writing JSON and parcelling still go through the generated toJson and
 * readFromParcel.
 */
package com.ixravia.epal.onpocket.api.model

import android.os.Parcel
import android.os.Parcelable

import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.enumeration.FamilyStatusIdServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.PersonalStatusIdServiceEnum
import com.ixravia.epal.onpocket.api.model.generated.PandemicReportModelGenerated

import org.json.JSONArray
import org.json.JSONObject

/**
 * Contains PandemicReport data
 */
class PandemicReportModel : PandemicReportModelGenerated {
    constructor() : super()

    constructor(json: JSONObject) : super() {
        fromJson(json)
    }

    constructor(`in`: Parcel) : super() {
        readFromParcel(`in`)
    }

    /**
     * Overrides the generated reader. The JSONObject constructor and fromJsonObject both reach
     * this version through virtual dispatch.
     */
    override fun fromJson(json: JSONObject) {
        if (JsonHelper.hasKey(json, "name")) {
            this.name = JsonHelper.parseNullableString(json, "name")
        }
        if(JsonHelper.hasKey(json, "email")) {
            this.email = JsonHelper.parseNullableString(json, "email")
        }
        if(JsonHelper.hasKey(json, "mobile")) {
            this.mobile = JsonHelper.parseNullableString(json, "mobile")
        }
        if(JsonHelper.hasKey(json, "personalStatus")) {
            // getInt throws JSONException when the value cannot be read as an int, such as an
            // explicit JSON null. The cast throws if valueOfKey returns anything other than a
            // PersonalStatusIdServiceEnum.
            this.personalStatus = PersonalStatusIdServiceEnum.valueOfKey(json.getInt("personalStatus")) as PersonalStatusIdServiceEnum
        }
        if(JsonHelper.hasKey(json, "familyStatus")) {
            // Uses the same integer-to-enum mapping and failure behaviour as personalStatus, here
            // with the family status enum.
            this.familyStatus = FamilyStatusIdServiceEnum.valueOfKey(json.getInt("familyStatus")) as FamilyStatusIdServiceEnum
        }
        if(JsonHelper.hasKey(json, "sent")) {
            this.sent = JsonHelper.parseNullableBoolean(json, "sent")
        }
        if(JsonHelper.hasKey(json, "message")) {
            this.message = JsonHelper.parseNullableString(json, "message")
        }
        if(JsonHelper.hasKey(json, "id")) {
            // id is read with the non-nullable parser, unlike the string and boolean fields above.
            this.id = JsonHelper.parseLong(json, "id")
        }
    }

    /**
     * Model companion object
     */
    companion object {
        private val companion = PandemicReportModelGenerated.Companion
        @JvmField
        val CREATOR = object : Parcelable.Creator<PandemicReportModel> {
            override fun createFromParcel(`in`: Parcel): PandemicReportModel {
                return PandemicReportModel(`in`)
            }

            override fun newArray(size: Int): Array<PandemicReportModel?> {
                return arrayOfNulls(size)
            }
        }

        fun fromJsonObject(jsonObject: JSONObject): PandemicReportModel {
            val model = PandemicReportModel()
            model.fromJson(jsonObject)
            return model
        }

        fun toJsonObject(model: PandemicReportModel): JSONObject {
            return model.toJson()
        }

        /**
         * Generates model from json array
         * @param array JSONArray to convert to model with fields form this class
         * @return MutableList<PandemicReportModel>
         */
        fun fromJsonArray(array: JSONArray?): MutableList<PandemicReportModel> {
            return companion.fromJsonArray(array)
        }

        /**
        Generates json array from list of models
         * @param models
         * @return JSONArray
         */
        fun toJsonArray(models: List<PandemicReportModel>): JSONArray {
            return companion.toJsonArray(models)
        }
    }
}
