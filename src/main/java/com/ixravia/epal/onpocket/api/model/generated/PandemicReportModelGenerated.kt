/*
 * Holds a report and converts it to and from JSON using the key constants in the companion. The
 * report is contact details, a personal and a family status, a sent flag, a message and a numeric
 * id. fromJson assigns only the fields whose keys the input contains and leaves the rest as they
 * were; the two status fields are matched to enum constants by name. toJson writes the current
 * fields into a new object, and the companion functions map model lists to arrays and back through
 * the same per-object methods.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel

import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.enumeration.FamilyStatusIdServiceEnum
import com.ixravia.epal.onpocket.api.enumeration.PersonalStatusIdServiceEnum
import com.ixravia.epal.onpocket.api.model.PandemicReportModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class PandemicReportModelGenerated : ModelBase() {

    companion object {
        /* JSON KEYS */
        const val JSON_NAME = "name"
        const val JSON_EMAIL = "email"
        const val JSON_MOBILE = "mobile"
        const val JSON_PERSONAL_STATUS = "personalStatus"
        const val JSON_FAMILY_STATUS = "familyStatus"
        const val JSON_SENT = "sent"
        const val JSON_MESSAGE = "message"
        const val JSON_ID = "id"

        /* LIST OF MODELS <-> JSON ARRAY CONVERSION */
        @Throws(JSONException::class)
        fun toJsonArray(models: List<PandemicReportModel>?): JSONArray {
            val jsonArray = JSONArray()

            // A null list gives an empty array.
            if(models != null)
                for (model in models)
                    jsonArray.put(model.toJson())

            return jsonArray
        }

        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): MutableList<PandemicReportModel> {
            val models: MutableList<PandemicReportModel> = mutableListOf()

            // A null array gives an empty list; each element must be a JSON object or
            // getJSONObject throws JSONException.
            if(jsonArray != null)
                for (i in 0 until jsonArray.length())
                    models.add(PandemicReportModel(jsonArray.getJSONObject(i)))

            return models
        }
    }

    //ATTRIBUTES
    
	/* NAME */
	var name: String? = null

	/* EMAIL */
	var email: String? = null

	/* MOBILE */
	var mobile: String? = null

	/* PERSONAL STATUS */
	var personalStatus: PersonalStatusIdServiceEnum? = null //ENUM

	/* FAMILY STATUS */
	var familyStatus: FamilyStatusIdServiceEnum? = null //ENUM

	/* SENT */
	var sent: Boolean? = null

	/* MESSAGE */
	var message: String? = null

	/* ID */
	var id: Long = 0

    /* JSON - BUSINESS OBJECT CONVERSION */
    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        
        // Attribute NAME
        if (JsonHelper.hasKey(json, JSON_NAME)) {
            name = JsonHelper.parseNullableString(json, JSON_NAME)
        }

        
        // Attribute EMAIL
        if (JsonHelper.hasKey(json, JSON_EMAIL)) {
            email = JsonHelper.parseNullableString(json, JSON_EMAIL)
        }

        
        // Attribute MOBILE
        if (JsonHelper.hasKey(json, JSON_MOBILE)) {
            mobile = JsonHelper.parseNullableString(json, JSON_MOBILE)
        }

        
        // Attribute PERSONALSTATUS
        if (JsonHelper.hasKey(json, JSON_PERSONAL_STATUS)) {
            // A JSON error is logged and leaves the value null, which is then rejected
            var parsed: PersonalStatusIdServiceEnum? = null
            // valueOf needs the exact constant name; a string matching no constant throws
            // IllegalArgumentException, which this catch does not handle, so it propagates out of
            // fromJson.
            try {
                if (JsonHelper.hasKey(json, JSON_PERSONAL_STATUS)) {
                    parsed = PersonalStatusIdServiceEnum.valueOf(json.getString(JSON_PERSONAL_STATUS))
                }
            } catch (e: JSONException) {
                JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_PERSONAL_STATUS, e)
            }
            personalStatus = parsed!!
        }

        
        // Attribute FAMILYSTATUS
        if (JsonHelper.hasKey(json, JSON_FAMILY_STATUS)) {
            // Works as for personal status: the string must equal a constant name, and an unknown
            // name throws IllegalArgumentException out of fromJson. A logged JSONException leaves
            // parsed null, so the !! below throws NullPointerException.
            var parsed: FamilyStatusIdServiceEnum? = null
            try {
                if (JsonHelper.hasKey(json, JSON_FAMILY_STATUS)) {
                    parsed = FamilyStatusIdServiceEnum.valueOf(json.getString(JSON_FAMILY_STATUS))
                }
            } catch (e: JSONException) {
                JsonHelper.logHelper.error("JsonHelper", "Error parsing " + JSON_FAMILY_STATUS, e)
            }
            familyStatus = parsed!!
        }

        
        // Attribute SENT
        if (JsonHelper.hasKey(json, JSON_SENT)) {
            sent = JsonHelper.parseNullableBoolean(json, JSON_SENT)
        }

        
        // Attribute MESSAGE
        if (JsonHelper.hasKey(json, JSON_MESSAGE)) {
            message = JsonHelper.parseNullableString(json, JSON_MESSAGE)
        }

        
        // Attribute ID
        if (JsonHelper.hasKey(json, JSON_ID)) {
            // id is a non-null Long starting at 0, so a report read from JSON without an id key
            // keeps 0.
            id = JsonHelper.parseLong(json, JSON_ID)
        }

    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        // A nullable field that is null gives null through ?.let and is omitted by JSONObject.put,
        // while id has no null check and is passed to put on every call.
        val jsonObject = JSONObject()
        
        // Attribute NAME
        jsonObject.put(JSON_NAME, name?.let { JsonHelper.format(it) })
        
        // Attribute EMAIL
        jsonObject.put(JSON_EMAIL, email?.let { JsonHelper.format(it) })
        
        // Attribute MOBILE
        jsonObject.put(JSON_MOBILE, mobile?.let { JsonHelper.format(it) })
        
        // Attribute PERSONALSTATUS
        jsonObject.put(JSON_PERSONAL_STATUS, personalStatus?.let { JsonHelper.formatStringEnum(it) })


        // Attribute FAMILYSTATUS
        jsonObject.put(JSON_FAMILY_STATUS, familyStatus?.let { JsonHelper.formatStringEnum(it) })
        
        // Attribute SENT
        jsonObject.put(JSON_SENT, sent?.let { JsonHelper.format(it) })
        
        // Attribute MESSAGE
        jsonObject.put(JSON_MESSAGE, message?.let { JsonHelper.format(it) })
        
        // Attribute ID
        jsonObject.put(JSON_ID, JsonHelper.format(id))
        return jsonObject
    }

    /**
     * Delegates to ModelBase only; none of the fields declared here is written to the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`)
    }

    
}
