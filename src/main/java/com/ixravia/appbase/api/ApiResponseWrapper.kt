/*
 * Wraps a parsed API response. It holds the payload from the "data" key plus optional error,
 * localization and paging sections, each parsed into its own class. The caller supplies the HTTP
 * code and etag. The JSON constructor stores the parser before calling fromJson, because fromJson
 * hands the data payload to that parser.
 */
package com.ixravia.appbase.api

import com.ixravia.appbase.helper.JsonHelper

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ApiResponseWrapper {
    /**
     * Error if any.
     */
    var apiError: ApiError? = null

    /**
     * Optional data field.
     */
    var data: Any? = null

    /**
     * Optional localization field.
     */
    var apiLocalization: ApiLocalization? = null

    /**
     * Optional paging field.
     */
    var apiPaging: ApiPaging? = null

    /**
     * HTTP response code
     */
    @JvmField var httpCode: Int? = null
    fun setHttpCode(value: Int?) { httpCode = value }

    /**
     * Etag of data
     */
    var etag: String? = null

    /**
     * Only the JSON constructor sets this. When it is null, fromJson assigns null to data whenever
     * a data array or object is present.
     */
    private var apiResponseParser: ApiResponseParser<*>? = null

    constructor() {}

    @JvmOverloads
    constructor(data: Any?, apiError: ApiError?, apiLocalization: ApiLocalization?, apiPaging: ApiPaging?, httpCode: Int? = null, etag: String? = null) {
        this.apiError = apiError
        this.data = data
        this.apiLocalization = apiLocalization
        this.apiPaging = apiPaging
        this.httpCode = httpCode
        this.etag = etag
    }

    /**
     * Constructor
     */
    @JvmOverloads
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject, apiResponseParser: ApiResponseParser<*>, httpCode: Int? = null, etag: String? = null) {
        this.apiResponseParser = apiResponseParser
        // The parser must already be assigned here. httpCode and etag come from the caller, not
        // from the JSON, and are set after parsing succeeds.
        fromJson(jsonObject)
        this.httpCode = httpCode
        this.etag = etag
    }

    /**
     * Fills the fields from json
     */
    @Throws(JSONException::class)
    fun fromJson(json: JSONObject?) {
        if (json != null) {
            if (JsonHelper.hasKey(json, JSON_DATA)) {
                // A data value that is neither an array nor an object, such as a string, number or
                // JSON null, matches neither branch and leaves data as it was.
                if (json.get(JSON_DATA) is JSONArray) {
                    val jsonArray = json.getJSONArray(JSON_DATA)
                    data = apiResponseParser?.fromJsonArray(jsonArray)
                } else if (json.get(JSON_DATA) is JSONObject) {
                    val jsonObject = json.getJSONObject(JSON_DATA)
                    data = apiResponseParser?.fromJsonObject(jsonObject)
                }
            }

            if (JsonHelper.hasKey(json, JSON_ERROR)) {
                // getJSONObject throws JSONException when the value is not an object. That stops
                // parsing, and fields assigned earlier keep their new values.
                val jsonObject = json.getJSONObject(JSON_ERROR)
                apiError = ApiError(jsonObject)
            }

            if (JsonHelper.hasKey(json, JSON_LOCALIZATION)) {
                val jsonObject = json.getJSONObject(JSON_LOCALIZATION)
                apiLocalization = ApiLocalization(jsonObject)
            }

            if (JsonHelper.hasKey(json, JSON_PAGING)) {
                val jsonObject = json.getJSONObject(JSON_PAGING)
                apiPaging = ApiPaging(jsonObject)
            }
        }
    }

    companion object {

        private const val JSON_DATA = "data"
        private const val JSON_PAGING = "paging"
        private const val JSON_ERROR = "error"
        private const val JSON_LOCALIZATION = "localization"
    }
}
