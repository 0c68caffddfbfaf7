/*
 * Holds one API response: payload, error, localization, paging, HTTP code and etag. It is filled
 * either from ready values or from a JSON object. From JSON, fromJson hands the outputData field
 * to the supplied parser as an array or an object, and copies returnCode and returnMessage as JSON
 * text.
 */
package com.ixravia.appbase.api

import com.ixravia.appbase.helper.JsonHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
class BestApiResponseWrapper {
    var resultCode: String? = null
    var returnCode: String? = null
    var apiError: ApiError? = null
    var data: Any? = null
    var apiLocalization: ApiLocalization? = null
    private var apiResponseParser: ApiResponseParser<*>? = null
    var apiPaging: ApiPaging? = null
    var httpCode: Int? = null
    var etag: String? = null

    constructor()

    @JvmOverloads
    constructor(data: Any?, apiError: ApiError?, apiLocalization: ApiLocalization?, apiPaging: ApiPaging?, httpCode: Int? = null, etag: String? = null) {
        this.apiError = apiError
        this.data = data
        this.apiLocalization = apiLocalization
        this.apiPaging = apiPaging
        this.httpCode = httpCode
        this.etag = etag
    }

    @JvmOverloads
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject?, apiResponseParser: ApiResponseParser<Any>?, httpCode: Int? = null, etag: String? = null) {
        // Must be set before fromJson runs, because fromJson reads it to turn outputData into
        // data.
        this.apiResponseParser = apiResponseParser
        fromJson(jsonObject)
        this.httpCode = httpCode
        this.etag = etag
    }

    @Throws(JSONException::class)
    fun fromJson(json: JSONObject?) {
        if (json != null) {
            if (JsonHelper.hasKey(json, JSON_DATA) ) {
                val obj = json.get(JSON_DATA)
                data = when {
                    obj is JSONArray -> {
                        val jsonArray = json.getJSONArray(JSON_DATA)
                        // With no parser, data becomes null even though outputData was present.
                        apiResponseParser?.fromJsonArray(jsonArray)
                    }
                    obj is JSONObject -> {
                        val jsonObject = json.getJSONObject(JSON_DATA)
                        apiResponseParser?.fromJsonObject(jsonObject)
                    }
                    else -> data
                }
            }
            if (JsonHelper.hasKey(json, JSON_RETURN_CODE)) {
                // getJSONObject throws JSONException if returnCode holds anything other than a
                // JSON object.
                returnCode = json.getJSONObject(JSON_RETURN_CODE).toString()
            }
            if (JsonHelper.hasKey(json, JSON_RETURN_MESSAGE)) {
                // The returnMessage text is stored in resultCode. It must also be a JSON object,
                // or JSONException is thrown.
                resultCode = json.getJSONObject(JSON_RETURN_MESSAGE).toString()
            }
        }
    }

    companion object {
        private const val JSON_DATA = "outputData"

        private const val JSON_RETURN_CODE = "returnCode"
        private const val JSON_RETURN_MESSAGE = "returnMessage"
    }
}
