/*
 * Holds a declaration record and converts it to and from a JSON object keyed by the constants
 * below. The record is an email, a sent flag, a declaration text and a message. fromJson copies
 * only the keys present in the input, so a field whose key is absent keeps whatever value it had
 * before. toJson builds a fresh object from the current fields, and the companion functions apply
 * the same per-object conversion to whole lists and arrays.
 */
package com.ixravia.epal.onpocket.api.model.generated

import android.os.Parcel

import com.ixravia.appbase.base.ModelBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.epal.onpocket.api.model.PandemicDeclarationModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class PandemicDeclarationModelGenerated : ModelBase() {

    companion object {
        /* JSON KEYS */
        const val JSON_EMAIL = "email"
        const val JSON_SENT = "sent"
        const val JSON_DECLARATION = "declaration"
        const val JSON_MESSAGE = "message"

        /* LIST OF MODELS <-> JSON ARRAY CONVERSION */
        @Throws(JSONException::class)
        fun toJsonArray(models: List<PandemicDeclarationModel>?): JSONArray {
            val jsonArray = JSONArray()

            // A null list yields an empty array rather than an error.
            if(models != null)
                for (model in models)
                    jsonArray.put(model.toJson())

            return jsonArray
        }

        @Throws(JSONException::class)
        fun fromJsonArray(jsonArray: JSONArray?): MutableList<PandemicDeclarationModel> {
            val models: MutableList<PandemicDeclarationModel> = mutableListOf()

            // A null array yields an empty list; an element that is not a JSON object makes
            // getJSONObject throw JSONException.
            if(jsonArray != null)
                for (i in 0 until jsonArray.length())
                    models.add(PandemicDeclarationModel(jsonArray.getJSONObject(i)))

            return models
        }
    }

    //ATTRIBUTES
    
	/* EMAIL */
	var email: String? = null

	/* SENT */
	var sent: Boolean? = null

	/* DECLARATION */
	var declaration: String? = null

	/* MESSAGE */
	var message: String? = null


    /* JSON - BUSINESS OBJECT CONVERSION */
    @Throws(JSONException::class)
    override fun fromJson(json: JSONObject) {
        
        // Attribute EMAIL
        if (JsonHelper.hasKey(json, JSON_EMAIL)) {
            // hasKey guards each assignment, so parsing {"sent": true} into an existing model
            // changes sent alone and leaves email, declaration and message untouched.
            email = JsonHelper.parseNullableString(json, JSON_EMAIL)
        }

        
        // Attribute SENT
        if (JsonHelper.hasKey(json, JSON_SENT)) {
            sent = JsonHelper.parseNullableBoolean(json, JSON_SENT)
        }

        
        // Attribute DECLARATION
        if (JsonHelper.hasKey(json, JSON_DECLARATION)) {
            declaration = JsonHelper.parseNullableString(json, JSON_DECLARATION)
        }

        
        // Attribute MESSAGE
        if (JsonHelper.hasKey(json, JSON_MESSAGE)) {
            message = JsonHelper.parseNullableString(json, JSON_MESSAGE)
        }

    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        // A null field makes ?.let yield null, and Android's JSONObject.put with a null value
        // leaves that key out of the result.
        val jsonObject = JSONObject()
        
        // Attribute EMAIL
        jsonObject.put(JSON_EMAIL, email?.let { JsonHelper.format(it) })
        
        // Attribute SENT
        jsonObject.put(JSON_SENT, sent?.let { JsonHelper.format(it) })
        
        // Attribute DECLARATION
        jsonObject.put(JSON_DECLARATION, declaration?.let { JsonHelper.format(it) })
        
        // Attribute MESSAGE
        jsonObject.put(JSON_MESSAGE, message?.let { JsonHelper.format(it) })
        return jsonObject
    }

    /**
     * Delegates to ModelBase only; none of the four fields declared here is written to the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    override fun readFromParcel(`in`: Parcel) {
        super.readFromParcel(`in`)
    }

    
    

}
