/*
 * Holds an API error's user-facing message, technical message and code. These are either passed in
 * directly or read from a JSON object through fromJson.
 */
package com.ixravia.appbase.api

import com.ixravia.appbase.helper.JsonHelper

import org.json.JSONException
import org.json.JSONObject

class ApiError {
    var userMessage: String? = null
    var errorMessage: String? = null
    var errorCode: String? = null

    constructor(userMessage: String, errorMessage: String, errorCode: String) {
        this.userMessage = userMessage
        this.errorMessage = errorMessage
        this.errorCode = errorCode

    }

    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) {
        fromJson(jsonObject)
    }

    @Throws(JSONException::class)
    fun fromJson(json: JSONObject) {
        // Each field is overwritten only when its key is present. Absent keys keep the current
        // value, which is null for an instance built by the JSON constructor, so callers must
        // allow for any field being null.
        if (JsonHelper.hasKey(json, "userMessage")) {
            userMessage = JsonHelper.parseString(json, "userMessage")
        }
        if (JsonHelper.hasKey(json, "errorMessage")) {
            errorMessage = JsonHelper.parseString(json, "errorMessage")
        }
        if (JsonHelper.hasKey(json, "errorCode")) {
            errorCode = JsonHelper.parseString(json, "errorCode")
        }
    }

    companion object {

        private const val JSON_USER_MESSAGE = "userMessage"
        private const val JSON_ERROR_MESSAGE = "errorMessage"
        private const val JSON_ERROR_CODE = "errorCode"
        private const val JSON_OFFENDING = "offending"
    }
}
