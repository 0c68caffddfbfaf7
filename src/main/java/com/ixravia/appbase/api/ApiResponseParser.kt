package com.ixravia.appbase.api

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Interface to implement to parse API Responses
 */
interface ApiResponseParser<T> {

    /**
     * Parse a json array
     */
    @Throws(JSONException::class)
    fun fromJsonArray(jsonArray: JSONArray): T?

    /**
     * Parse a json object
     */
    @Throws(JSONException::class)
    fun fromJsonObject(jsonObject: JSONObject): T?
}
