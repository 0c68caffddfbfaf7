/*
 * Reads contacts from a fixed base URL with GETs that carry no headers: contacts fetches the whole
 * list and contact fetches one entry by id. Both methods read the body as UTF-8 and wrap a
 * non-empty, valid JSON body with a parser that builds UserModel from an object or an array. They
 * copy the HTTP status onto the wrapper even when nothing was parsed. Each method builds its own
 * URL and wrapper, so no call order is required.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.model.UserModel

import java.io.IOException

import kotlin.text.Charsets

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class ContactsAPIGenerated : ApiBase() {

    /**
     * Always answers API_BASE_URL; assigned values are dropped.
     */
    override var apiBaseUrl: String
        get() = API_BASE_URL

        set(value) {}


    companion object {

        protected const val API_BASE_URL = "https://mock.example/appColaboradores/"

        const val OPERATION_CONTACTS = "contacts"

        /**
         * contact replaces {userId} literally with its argument.
         */
        const val OPERATION_CONTACT = "contacts/{userId}"



    }

    @Throws(IOException::class, JSONException::class)
    fun contacts(
    ) : ApiResponseWrapper {
        var methodResponse = ApiResponseWrapper()

        var path = OPERATION_CONTACTS


        var url = apiBaseUrl + path

        // No headers are sent, unlike the token-based requests.
        var httpMethodResponse = getHttpHelper().get(url)

        var inputStream = httpMethodResponse.getStream()
        var response = StreamHelper.inputStreamToString(inputStream, Charsets.UTF_8)
        // Without braces, only the wrapper assignment is guarded; the status line below always
        // runs.
        if (!response.isNullOrEmpty() && JsonHelper.isJsonValid(
                response
            )
        )
            methodResponse =
                ApiResponseWrapper(
                    JSONObject(response),
                    object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any? {
                            return UserModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any? {
                            return UserModel.fromJsonArray(jsonArray)
                        }
                    })

        methodResponse.setHttpCode(httpMethodResponse.getCode())

        return methodResponse
    }



    @Throws(IOException::class, JSONException::class)
    fun contact(
        userId: String
    ) : ApiResponseWrapper {
        var methodResponse = ApiResponseWrapper()

        var path = OPERATION_CONTACT

        // userId is inserted unencoded: "42" gives "contacts/42", while a value containing "/"
        // adds path segments.
        path = path.replace("{userId}", userId)


        var url = apiBaseUrl + path

        var httpMethodResponse = getHttpHelper().get(url)

        var inputStream = httpMethodResponse.getStream()
        var response = StreamHelper.inputStreamToString(inputStream, Charsets.UTF_8)
        if (!response.isNullOrEmpty() && JsonHelper.isJsonValid(
                response
            )
        )
            // A single-contact reply is still parsed as a JSONObject first, and the parser then
            // handles either shape.
            methodResponse =
                ApiResponseWrapper(
                    JSONObject(response),
                    object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any? {
                            return UserModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any? {
                            return UserModel.fromJsonArray(jsonArray)
                        }
                    })

        // Set even on an unparsed wrapper, so callers can judge the outcome from the status.
        methodResponse.setHttpCode(httpMethodResponse.getCode())

        return methodResponse
    }





}
