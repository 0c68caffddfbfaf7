/*
 * Builds PandemicReportModel values for the wrapper that sendCovidReport returns: a JSON object
 * goes to the model's constructor, an array to PandemicReportModel.fromJsonArray; JSONException is
 * not caught here.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.epal.onpocket.api.model.PandemicReportModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CovidReportParser : ApiResponseParser<Any?> {

	@Throws(JSONException::class)
	override fun fromJsonObject(jsonObject: JSONObject): Any {
		return PandemicReportModel(jsonObject)
	}

	@Throws(JSONException::class)
	override fun fromJsonArray(jsonArray: JSONArray): Any {
		return PandemicReportModel.fromJsonArray(jsonArray)
	}

}
