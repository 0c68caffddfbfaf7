/*
 * Turns a JSON response into PandemicDeclarationModel values: a single object goes to the model's
 * constructor, an array to its fromJsonArray; JSON errors from either propagate as JSONException.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.epal.onpocket.api.model.PandemicDeclarationModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CovidDeclarationParser : ApiResponseParser<Any?> {

	@Throws(JSONException::class)
	override fun fromJsonObject(jsonObject: JSONObject): Any {
		return PandemicDeclarationModel(jsonObject)
	}

	@Throws(JSONException::class)
	override fun fromJsonArray(jsonArray: JSONArray): Any {
		return PandemicDeclarationModel.fromJsonArray(jsonArray)
	}

}
