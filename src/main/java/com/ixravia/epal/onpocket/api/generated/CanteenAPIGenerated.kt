/*
 * Fetches canteen menus with a GET to a fixed base URL plus the menus path, sending the token as a
 * Bearer header. When the UTF-8 body is present and valid JSON, it is wrapped with a parser that
 * produces CanteenModel from an object or an array. Otherwise the empty default wrapper is kept.
 * The HTTP status is set on whichever wrapper is returned.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.model.CanteenModel

import java.io.IOException

import kotlin.text.Charsets

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class CanteenAPIGenerated : ApiBase() {

    /**
     * The getter returns API_BASE_URL, and the setter discards assignments, so the URL never
     * changes through this property.
     */
    override var apiBaseUrl: String
        get() = API_BASE_URL

        set(value) {}


    companion object {

        protected const val API_BASE_URL = "https://intranet.example/IntraService/api/data/pt/ORG/"

        const val OPERATION_MENU = "menus"

    }

    @Throws(IOException::class, JSONException::class)
    fun menu(
        token: String
    ) : ApiResponseWrapper {
        var methodResponse = ApiResponseWrapper()

        var path = OPERATION_MENU


        var url = apiBaseUrl + path

        var headers = ArrayList<NameValuePair>()

        // Request Headers
        headers.add(NameValuePair("Authorization", "Bearer $token"))

        var httpHelper  = getHttpHelper()
        var httpMethodResponse = httpHelper.get(url, *headers.toTypedArray())
        var inputStream = httpMethodResponse.getStream()
        var response = StreamHelper.inputStreamToString(inputStream, Charsets.UTF_8)
        // Null or empty text and invalid JSON both skip parsing; the if has no braces, so only the
        // assignment below depends on it.
        if (!response.isNullOrEmpty() && JsonHelper.isJsonValid(
                response
            )
        )
            methodResponse =
                ApiResponseWrapper(
                    JSONObject(response),
                    object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any? {
                            return CanteenModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any? {
                            return CanteenModel.fromJsonArray(jsonArray)
                        }
                    })

        methodResponse.setHttpCode(httpMethodResponse.getCode())

        return methodResponse
    }





}
