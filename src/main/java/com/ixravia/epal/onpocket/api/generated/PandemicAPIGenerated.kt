/*
 * Calls four operations of one fixed HTTP service, each sending the caller's token as a Bearer
 * Authorization header and returning an ApiResponseWrapper; two are GETs and two POST a JSON body
 * built from their arguments. Every method builds the URI from the fixed base plus an operation
 * path, sends it through the inherited httpHelper, and reads the body as UTF-8. It then wraps that
 * body with the operation's parser when it is valid JSON, and records the HTTP status.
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

open abstract class PandemicAPIGenerated : ApiBase() {

	/**
	 * Every request here targets API_BASE_URL, which ends with a slash, so operation paths are
	 * appended with no separator.
	 */
	override var apiBaseUrl : String
		get() = API_BASE_URL
		// The base URL is fixed; assigned values are ignored.
		set(value) {}

	@Throws(IOException::class, JSONException::class)
	open fun getCovidInfos(token: String): ApiResponseWrapper {
		// Starts as an empty wrapper and is replaced only when the body is non-empty valid JSON,
		// so an empty or unreadable response still returns a wrapper carrying just the status
		// code.
		var result: ApiResponseWrapper = ApiResponseWrapper()
		val methodUrl : String = OPERATION_GET_COVID_INFOS
		val uri : String = apiBaseUrl + methodUrl
		val paramsArray = ArrayList<NameValuePair>()
		paramsArray.add(NameValuePair("Authorization", "Bearer " + token))
		val httpHelper = this.httpHelper
		val response: HttpHelper.HttpResponse = httpHelper.get(uri, *paramsArray.toTypedArray())
		val content : String = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8) ?: ""
		// A null body was turned into an empty string above, which skips wrapping;
		// JSONObject(content) throws JSONException if the text is not a JSON object, and that
		// exception leaves the method.
		if (content.isNotEmpty() && JsonHelper.isJsonValid(content))
			result = ApiResponseWrapper(JSONObject(content), CovidInfosParser())
		// Set after the wrapper may have been replaced; setting it earlier would leave the code on
		// the discarded empty wrapper.
		result.httpCode = response.code
		return result
	}

	@Throws(IOException::class, JSONException::class)
	open fun getCovidDetail(token: String, covidId: String): ApiResponseWrapper {
		var result: ApiResponseWrapper = ApiResponseWrapper()
		var methodUrl : String = OPERATION_GET_COVID_DETAIL
		// Substitutes covidId into the path placeholder as given, e.g. covidId 42 yields
		// covid19info/42 appended to the base URL.
		methodUrl = methodUrl.replace("{covidId" + "}", "" + covidId)
		val uri : String = apiBaseUrl + methodUrl
		val paramsArray = ArrayList<NameValuePair>()
		paramsArray.add(NameValuePair("Authorization", "Bearer " + token))
		val httpHelper = this.httpHelper
		val response: HttpHelper.HttpResponse = httpHelper.get(uri, *paramsArray.toTypedArray())
		val content : String = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8) ?: ""
		if (content.isNotEmpty() && JsonHelper.isJsonValid(content))
			result = ApiResponseWrapper(JSONObject(content), CovidDetailParser())
		result.httpCode = response.code
		return result
	}

	@Throws(IOException::class, JSONException::class)
	open fun getCovidDeclaration(token: String, email: String): ApiResponseWrapper {
		var result: ApiResponseWrapper = ApiResponseWrapper()
		val methodUrl : String = OPERATION_GET_COVID_DECLARATION
		val uri : String = apiBaseUrl + methodUrl
		val json : String
		// Scopes the temporary JSONObject so only its serialized text, a one-field object under
		// the key email, is kept as the POST body.
		run {
			val contentJson : JSONObject = JSONObject()
			contentJson.put("email", email)
			json = contentJson.toString()
		}
		val paramsArray = ArrayList<NameValuePair>()
		paramsArray.add(NameValuePair("Authorization", "Bearer " + token))
		paramsArray.add(NameValuePair("Content-Type", "application/json"))
		val httpHelper = this.httpHelper
		// Unlike the GETs, post takes the JSON body as its second argument, with the headers after
		// it.
		val response: HttpHelper.HttpResponse = httpHelper.post(uri, json, *paramsArray.toTypedArray())
		val content : String = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8) ?: ""
		if (content.isNotEmpty() && JsonHelper.isJsonValid(content))
			result = ApiResponseWrapper(JSONObject(content), CovidDeclarationParser())
		result.httpCode = response.code
		return result
	}

	@Throws(IOException::class, JSONException::class)
	open fun sendCovidReport(
		token: String,
		name: String,
		email: String,
		mobile: String,
		personalStatus: Int,
		familyStatus: Int
	): ApiResponseWrapper {
		var result: ApiResponseWrapper = ApiResponseWrapper()
		val methodUrl : String = OPERATION_SEND_COVID_REPORT
		val uri : String = apiBaseUrl + methodUrl
		val json : String
		run {
			val contentJson : JSONObject = JSONObject()
			contentJson.put("name", name)
			contentJson.put("email", email)
			contentJson.put("mobile", mobile)
			// Statuses are written as JSON numbers, not strings, e.g. personalStatus 2 becomes
			// "personalStatus":2 in the body.
			contentJson.put("personalStatus", personalStatus)
			contentJson.put("familyStatus", familyStatus)
			json = contentJson.toString()
		}
		val paramsArray = ArrayList<NameValuePair>()
		paramsArray.add(NameValuePair("Authorization", "Bearer " + token))
		paramsArray.add(NameValuePair("Content-Type", "application/json"))
		val httpHelper = this.httpHelper
		val response: HttpHelper.HttpResponse = httpHelper.post(uri, json, *paramsArray.toTypedArray())

		val content : String = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8) ?: ""
		if (content.isNotEmpty() && JsonHelper.isJsonValid(content))
			result = ApiResponseWrapper(JSONObject(content), CovidReportParser())
		result.httpCode = response.code
		return result
	}

	/**
	 * Operation paths are relative to API_BASE_URL; the detail path holds a {covidId} placeholder
	 * that getCovidDetail fills in.
	 */
	companion object {
		const val OPERATION_GET_COVID_INFOS : String = "covid19infos"
		const val OPERATION_GET_COVID_DETAIL : String = "covid19info/{covidId}"
		const val OPERATION_GET_COVID_DECLARATION : String = "covid19SendDeclaration"
		const val OPERATION_SEND_COVID_REPORT : String = "covid19SendReport"
		protected const val API_BASE_URL : String = "https://intranet.example/IntraService/api/data/pt/main/"
	}

}
