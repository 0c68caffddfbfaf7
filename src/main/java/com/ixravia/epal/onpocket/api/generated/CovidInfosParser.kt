/*
 * Builds MagazineModel values for the response wrapper of getCovidInfos: a JSON object goes to the
 * constructor, an array to MagazineModel.fromJsonArray, exactly as CovidDetailParser does.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.epal.onpocket.api.model.MagazineModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CovidInfosParser : ApiResponseParser<Any?> {

	@Throws(JSONException::class)
	override fun fromJsonObject(jsonObject: JSONObject): Any {
		return MagazineModel(jsonObject)
	}

	@Throws(JSONException::class)
	override fun fromJsonArray(jsonArray: JSONArray): Any {
		return MagazineModel.fromJsonArray(jsonArray)
	}

}
