/*
 * Issues the user-related HTTP calls and turns their JSON replies into user models. Each of the
 * four operations appends its path constant to apiBaseUrl and adds a bearer Authorization header
 * built from the token. It sends the request through the inherited httpHelper and reads the reply
 * body as UTF-8 text. When that text is non-empty valid JSON, it wraps it in an ApiResponseWrapper
 * whose parser builds UserModel values. The HTTP status code is copied into the wrapper on every
 * path, so callers get it even when no body was parsed.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.helper.HttpHelper
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.model.UserModel
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStream

abstract class UserAPIGenerated : ApiBase() {
    companion object {
        protected const val API_BASE_URL = "https://backend.example/"
        /**
         * Same path as OPERATION_UPDATE_USER; the two operations differ only in HTTP method, GET
         * for reading and PUT for updating.
         */
        const val OPERATION_GET_USERS = "api/v1/users"
        const val OPERATION_UPDATE_USER = "api/v1/users"
        const val OPERATION_GET_CURRENT_USER = "api/v1/currentuser"
        const val OPERATION_GET_MY_USERS = "api/v1/myusers"
    }

    /**
     *
     * @param token String - token param for this operation
     * @param department String - department param for this operation
     * @return ApiResponseWrapper
     */
    open fun getUsers(
        token: String,
        department: String?
    ): ApiResponseWrapper {
        // This empty wrapper stays as the result when the reply body is empty or not valid JSON;
        // only httpCode is filled in then.
        var result = ApiResponseWrapper()

        // The department value is appended as given (a null one as empty), with no encoding
        // applied here.
        var url_var = "$apiBaseUrl$OPERATION_GET_USERS"

        //append query parameters
        url_var = url_var + "?" + "department" + "=" + (department ?: "")

        // Only the Authorization header is sent, with the token placed after the Bearer prefix
        // unchanged.
        val headers: MutableList<NameValuePair> = ArrayList()
        headers.add(NameValuePair("Authorization", "Bearer $token"))
        val response: HttpHelper.HttpResponse

        // The spread operator passes the header list as the vararg parameter of get.
        response = httpHelper.get(url_var, *headers.toTypedArray())

        val myInputStream: InputStream? = response.stream
        // Despite its name, bytes holds the whole body decoded as UTF-8 text, which is what the
        // JSON check and the JSONObject constructor take.
        val bytes = StreamHelper.inputStreamToString(myInputStream, Charsets.UTF_8)

        // Both checks run before any JSONObject is built, so an empty or malformed body leaves the
        // default wrapper in place and never reaches the parser.
        if (!bytes.isNullOrEmpty() && JsonHelper.isJsonValid(bytes)) {
            // The parser covers both shapes: a JSON object becomes one UserModel and a JSON array
            // becomes a list through UserModel.fromJsonArray; which method runs is up to
            // ApiResponseWrapper.
            result = ApiResponseWrapper(JSONObject(bytes), object : ApiResponseParser<Any> {
                override fun fromJsonObject(jsonObject: JSONObject): Any {
                    return UserModel(jsonObject)
                }

                override fun fromJsonArray(jsonArray: JSONArray): Any {
                    return UserModel.fromJsonArray(jsonArray)
                }
            })
        }
        // Set after the branch so the status is reported for parsed and unparsed replies alike.
        result.httpCode = response.code
        return result
    }

    /**
     *
     * @param token String - token param for this operation
     * @param userToUpdate UserModel - userToUpdate param for this operation
     * @return ApiResponseWrapper
     */
    open fun updateUser(
        token: String,
        userToUpdate: UserModel
    ): ApiResponseWrapper {
        var result = ApiResponseWrapper()

        val url_var = "$apiBaseUrl$OPERATION_UPDATE_USER"
        // The request body is the model's toJson output turned into a string, which put sends as
        // given.
        val json = userToUpdate.toJson().toString()
        val headers: MutableList<NameValuePair> = ArrayList()
        headers.add(NameValuePair("Authorization", "Bearer $token"))
        val response: HttpHelper.HttpResponse

        // PUT to the same path that getUsers reads, with the JSON body and the same bearer header.
        response = httpHelper.put(url_var, json, *headers.toTypedArray())

        val myInputStream: InputStream? = response.stream
        val bytes = StreamHelper.inputStreamToString(myInputStream, Charsets.UTF_8)

        if (!bytes.isNullOrEmpty() && JsonHelper.isJsonValid(bytes)) {
            result = ApiResponseWrapper(JSONObject(bytes), object : ApiResponseParser<Any> {
                override fun fromJsonObject(jsonObject: JSONObject): Any {
                    return UserModel(jsonObject)
                }

                override fun fromJsonArray(jsonArray: JSONArray): Any {
                    return UserModel.fromJsonArray(jsonArray)
                }
            })
        }
        result.httpCode = response.code
        return result
    }

    /**
     *
     * @param token String - token param for this operation
     * @return ApiResponseWrapper
     */
    open fun getCurrentUser(
        token: String
    ): ApiResponseWrapper {
        var result = ApiResponseWrapper()

        // The request carries no parameters besides the bearer token.
        val url_var = "$apiBaseUrl$OPERATION_GET_CURRENT_USER"

        val headers: MutableList<NameValuePair> = ArrayList()
        headers.add(NameValuePair("Authorization", "Bearer $token"))
        val response: HttpHelper.HttpResponse

        response = httpHelper.get(url_var, *headers.toTypedArray())

        val myInputStream: InputStream? = response.stream
        val bytes = StreamHelper.inputStreamToString(myInputStream, Charsets.UTF_8)

        if (!bytes.isNullOrEmpty() && JsonHelper.isJsonValid(bytes)) {
            result = ApiResponseWrapper(JSONObject(bytes), object : ApiResponseParser<Any> {
                override fun fromJsonObject(jsonObject: JSONObject): Any {
                    return UserModel(jsonObject)
                }

                override fun fromJsonArray(jsonArray: JSONArray): Any {
                    return UserModel.fromJsonArray(jsonArray)
                }
            })
        }
        result.httpCode = response.code
        return result
    }

    /**
     *
     * @param token String - token param for this operation
     * @param emailEncoded String - emailEncoded param for this operation
     * @return ApiResponseWrapper
     */
    open fun getMyUsers(
        token: String,
        emailEncoded: String
    ): ApiResponseWrapper {
        var result = ApiResponseWrapper()

        var url_var = "$apiBaseUrl$OPERATION_GET_MY_USERS"

        //append query parameters
        url_var = "$url_var?emailEncoded=$emailEncoded"

        val headers: MutableList<NameValuePair> = ArrayList()
        headers.add(NameValuePair("Authorization", "Bearer $token"))
        val response: HttpHelper.HttpResponse

        response = httpHelper.get(url_var, *headers.toTypedArray())

        val myInputStream: InputStream? = response.stream
        val bytes = StreamHelper.inputStreamToString(myInputStream, Charsets.UTF_8)

        if (!bytes.isNullOrEmpty() && JsonHelper.isJsonValid(bytes)) {
            result = ApiResponseWrapper(JSONObject(bytes), object : ApiResponseParser<Any> {
                override fun fromJsonObject(jsonObject: JSONObject): Any {
                    return UserModel(jsonObject)
                }

                override fun fromJsonArray(jsonArray: JSONArray): Any {
                    return UserModel.fromJsonArray(jsonArray)
                }
            })
        }
        result.httpCode = response.code
        return result
    }


    /**
     * Every URL above is apiBaseUrl followed directly by an operation path, with no separator
     * added, so the base constant carries the trailing slash. The getter always returns that
     * constant; for example, getCurrentUser requests the base followed by api/v1/currentuser.
     */
    override var apiBaseUrl: String
        get() = API_BASE_URL
        set(value) {
            // The base URL is fixed; assignments are ignored.
        }
}
