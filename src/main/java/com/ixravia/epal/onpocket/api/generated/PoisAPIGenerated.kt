/*
 * Fetches the buildings list over GET from the same base URL used by PandemicAPIGenerated, sending
 * the token as a Bearer Authorization header. The UTF-8 body is wrapped with PoisParser only when
 * it is non-empty valid JSON, and the HTTP status is set on whichever wrapper is returned.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.helper.HttpHelper
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper

import java.io.IOException

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

abstract class PoisAPIGenerated : ApiBase() {
	override var apiBaseUrl: String
		get() = API_BASE_URL
		// The base URL is fixed; assigned values are ignored.
		set(value) {}

	
	@Throws(IOException::class, JSONException::class)
	open fun pois(token : String ): ApiResponseWrapper {
		var result: ApiResponseWrapper = ApiResponseWrapper()
		val methodUrl : String = OPERATION_POIS
		val uri: String = "$apiBaseUrl$methodUrl"
		var paramsArray = ArrayList<NameValuePair>()
		paramsArray.add(NameValuePair("Authorization", "Bearer $token"))

		val httpHelper = this.httpHelper
		val response: HttpHelper.HttpResponse = httpHelper.get(uri, *paramsArray.toTypedArray())
		val content : String? = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8)
		// isNullOrEmpty handles the nullable body directly, and its contract lets content be used
		// as non-null in JSONObject(content).
		if (!content.isNullOrEmpty() && JsonHelper.isJsonValid(content))
			result = ApiResponseWrapper(JSONObject(content), PoisParser())
		result.httpCode = response.code
		return result
	}
	
	companion object {
		
		protected const val API_BASE_URL : String = "https://intranet.example/IntraService/api/data/pt/main/"
		/**
		 * Relative to API_BASE_URL, so requests go to the base URL followed by buildings.
		 */
		const val OPERATION_POIS : String = "buildings"

	}
	
}
