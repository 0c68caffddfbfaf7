/*
 * Loads the feed list with a GET that carries no headers, sent to a fixed base URL plus "feeds".
 * If the UTF-8 body is non-empty and valid JSON, it is wrapped as a JSONObject with a parser that
 * yields FeedModel for objects or arrays. The HTTP status is then set on the result whether or not
 * parsing happened.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.model.FeedModel

import java.io.IOException

import kotlin.text.Charsets

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class FeedsAPIGenerated : ApiBase() {

    /**
     * Always reports API_BASE_URL; the empty setter ignores assignments.
     */
    override var apiBaseUrl: String
        get() = API_BASE_URL

        set(value) {}


    companion object {

        protected const val API_BASE_URL = "https://mock.example/appColaboradores/"

        const val OPERATION_FEEDS = "feeds"

    }

    @Throws(IOException::class, JSONException::class)
    fun feeds(
    ) : ApiResponseWrapper {
        var methodResponse = ApiResponseWrapper()

        var path = OPERATION_FEEDS


        var url = apiBaseUrl + path

        // Sends no headers, so no token is involved.
        var httpMethodResponse = getHttpHelper().get(url)

        var inputStream = httpMethodResponse.getStream()
        var response = StreamHelper.inputStreamToString(inputStream, Charsets.UTF_8)
        // If either check fails, methodResponse stays the default wrapper from the first line.
        if (!response.isNullOrEmpty() && JsonHelper.isJsonValid(
                response
            )
        )
            methodResponse =
                ApiResponseWrapper(
                    JSONObject(response),
                    object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any? {
                            return FeedModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any? {
                            return FeedModel.fromJsonArray(jsonArray)
                        }
                    })

        // Runs unconditionally, including after a skipped parse.
        methodResponse.setHttpCode(httpMethodResponse.getCode())

        return methodResponse
    }





}
