/*
 * Sends lists of expense identifiers to two PUT endpoints and wraps the JSON reply. Each method
 * builds a query string from its arguments, serializes the identifiers as a JSON string array,
 * adds a bearer token header and sends through the inherited httpHelper. A non-empty, valid JSON
 * reply becomes a wrapper that parses into ExpenseModel values, and the HTTP status is then copied
 * onto the wrapper.
 */
package com.ixravia.epal.onpocket.api

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.generated.ExpenseAPIGenerated
import com.ixravia.epal.onpocket.api.model.ExpenseModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Subclasses the generated expense client, overriding the base URL property and both validation
 * calls.
 */
class ExpenseAPI : ExpenseAPIGenerated() {

    // Keeps the inherited base URL; assigned values are ignored
    override var apiBaseUrl: String
        get() = super.apiBaseUrl
        set(value) {}

    /**
     * Sends the identifiers to the validateExpenses path with PUT and returns the wrapped reply
     * with its HTTP status set.
     */
    override fun validateExpenses(
        token: String,
        expenseFriendlyIds: List<String>,
        assignmentType: String,
        updatedKms: String,
        assignTo: String?,
        includeNull: Boolean?
    ): ApiResponseWrapper {
        // For example, assignment type A and updatedKms 12 give ?expensetype=A&updatedKms=12.
        var parameters = "?expensetype=$assignmentType&updatedKms=$updatedKms"
        // The assignTo parameter is added only when assignTo is neither null nor empty.
        if(!assignTo.isNullOrEmpty()) parameters += "&assignTo=$assignTo"
        // A null includeNull still adds the key with an empty value, giving &includeNull=, while
        // true gives &includeNull=true.
        parameters += "&includeNull=${includeNull?.toString() ?: ""}"
        val url = "${apiBaseUrl}api/v1/validateExpenses$parameters"
        // Builds a JSON string array: ids a and b give ["a","b"] once the trailing comma is
        // removed, and an empty list gives [].
        var body = "["
        expenseFriendlyIds.forEach {
            body += "\"$it\","
        }
        body = body.removeSuffix(",")
        body += "]"
        val headers = mutableListOf<NameValuePair>(NameValuePair("Authorization", "Bearer $token"))

        // This empty wrapper is what gets returned when the reply body is empty or not valid JSON.
        var wrapper = ApiResponseWrapper()
        val response = httpHelper.put(url, body, *headers.toTypedArray())
        val responseData = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8)
        if (responseData.isNullOrEmpty() == false) {
            if (JsonHelper.isJsonValid(responseData)) {
                // The parser maps a JSON object to one ExpenseModel and a JSON array to the result
                // of ExpenseModel.fromJsonArray.
                wrapper = ApiResponseWrapper(
                    JSONObject(responseData),
                    object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return ExpenseModel(jsonObject)
                        }
                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return ExpenseModel.fromJsonArray(jsonArray)
                        }
                    }
                )
            }
        }
        // Set after the parse step so both parsed and empty wrappers carry the status code.
        wrapper.httpCode = response.code
        return wrapper
    }

    /**
     * Same request and reply handling as validateExpenses, sent to the validatenotmeexpenses path
     * instead.
     */
    override fun validateNotMeExpenses(
        token: String,
        expenseFriendlyIds: List<String>,
        assignmentType: String,
        updatedKms: String,
        assignTo: String?,
        includeNull: Boolean?
    ): ApiResponseWrapper {
        var parameters = "?expensetype=$assignmentType&updatedKms=$updatedKms"
        if(!assignTo.isNullOrEmpty()) parameters += "&assignTo=$assignTo"
        parameters += "&includeNull=${includeNull?.toString() ?: ""}"
        val url = "${apiBaseUrl}api/v1/validatenotmeexpenses$parameters"
        var body = "["
        expenseFriendlyIds.forEach {
            body += "\"$it\","
        }
        body = body.removeSuffix(",")
        body += "]"
        val headers = mutableListOf<NameValuePair>(NameValuePair("Authorization", "Bearer $token"))

        var wrapper = ApiResponseWrapper()
        val response = httpHelper.put(url, body, *headers.toTypedArray())
        val responseData = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8)
        if (responseData.isNullOrEmpty() == false) {
            if (JsonHelper.isJsonValid(responseData)) {
                wrapper = ApiResponseWrapper(
                    JSONObject(responseData),
                    object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return ExpenseModel(jsonObject)
                        }
                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return ExpenseModel.fromJsonArray(jsonArray)
                        }
                    }
                )
            }
        }
        wrapper.httpCode = response.code
        return wrapper
    }

}
