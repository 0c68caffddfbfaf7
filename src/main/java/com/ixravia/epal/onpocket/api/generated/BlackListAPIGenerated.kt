/*
 * Wraps a REST resource for blacklist entities as a set of open methods. Each method fills a path
 * template with its arguments, appends it to the fixed base URL with an includeNull query string,
 * adds a bearer Authorization header and sends the request through the inherited httpHelper. The
 * response body is read as UTF-8 text, and when it is non-empty, valid JSON it is wrapped with a
 * parser that turns it into BlackListModel values. Every method then copies the HTTP status code
 * into the wrapper, so callers always get a code even when there is no parsed body.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.enumeration.ActiveStatus
import com.ixravia.appbase.helper.HttpHelper
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.model.BlackListModel
import java.io.IOException
import java.io.InputStream
import kotlin.text.Charsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Abstract and made of open methods, so it is used through a subclass, which may override any
 * single call while inheriting the shared request pattern.
 */
abstract class BlackListAPIGenerated : ApiBase() {

    companion object {
        /**
         * Every URL built below starts with this value, read through the apiBaseUrl getter, which
         * ignores any assignment.
         */
        protected const val API_BASE_URL: String = "https://api.service.example/"

        /**
         * Placeholders in braces are swapped for the caller's strings with plain String.replace,
         * so each argument lands in the path exactly as passed.
         */
        const val OPERATION_GET_BY_FRIENDLY_IDS: String = "api/v1/blacklist/{friendlyId}"
        const val OPERATION_GET_ALL: String = "api/v1/blacklist"
        /**
         * Same path as OPERATION_GET_ALL and OPERATION_UPDATE_ALL; only the HTTP verb (GET, POST
         * or PUT) tells the server which operation is meant.
         */
        const val OPERATION_CREATE: String = "api/v1/blacklist"
        const val OPERATION_CREATE_ALL: String = "api/v1/blacklist/all"
        /**
         * Same template as OPERATION_GET_BY_FRIENDLY_IDS, but update sends it with PUT and a JSON
         * body.
         */
        const val OPERATION_UPDATE: String = "api/v1/blacklist/{friendlyId}"
        const val OPERATION_UPDATE_ALL: String = "api/v1/blacklist"
        /**
         * Three placeholders that updateFriendlyId fills in turn; the entity version goes in the
         * path, not in a body.
         */
        const val OPERATION_UPDATE_FRIENDLY_ID: String = "api/v1/blacklist/{friendlyId}/friendlyidto/{newFriendlyId}/version/{entityVersion}"
        const val OPERATION_UPDATE_ACTIVE_STATUS: String = "api/v1/blacklist/{friendlyId}/activestatusto/{newStatus}/version/{entityVersion}"
        /**
         * Delete also carries the entity version in the path, next to the friendly id.
         */
        const val OPERATION_DELETE: String = "api/v1/blacklist/{friendlyId}/version/{entityVersion}"

    }

    // The base URL is fixed; assignments are ignored
    override var apiBaseUrl: String
        get() = API_BASE_URL
        set(value) = Unit

    /**
     * Get a blacklist entity by its friendly id
     */
    @Throws(IOException::class, JSONException::class)
    open fun getByFriendlyIds(token: String, friendlyId: String, includeNull: Boolean?): ApiResponseWrapper {
        // Returned unchanged, apart from its HTTP code, when the body is empty or not valid JSON.
        var res: ApiResponseWrapper = ApiResponseWrapper()
        // The parameter is always present: a null includeNull gives "?includeNull=", while false
        // gives "?includeNull=false".
        val queryString = StringBuilder().append("?").append("includeNull=").append(if (includeNull?.toString() != null) includeNull?.toString() else "").toString()
        val urlStr: String = apiBaseUrl.plus(OPERATION_GET_BY_FRIENDLY_IDS.replace("{friendlyId}", friendlyId)).plus(queryString)
        // Every request sends the token as "Bearer <token>", with no check for an empty or
        // null-like token string.
        val header: Array<NameValuePair> = arrayOf(NameValuePair("Authorization", "Bearer $token"))
        val http: HttpHelper = httpHelper

        // The header array is spread into the helper's vararg parameter.
        val httpResponse: HttpHelper.HttpResponse = http.get(urlStr, *header)
        val jsonInputStream: InputStream? = httpResponse.stream

        // The stream may be null; the helper's handling of that decides whether content comes back
        // null or empty, and the next check covers both.
        val content = StreamHelper.inputStreamToString(jsonInputStream, Charsets.UTF_8)
        // Both checks must pass before parsing, so an empty body or a non-JSON error page leaves
        // res as the default wrapper.
        if (!content.isNullOrEmpty() && JsonHelper.isJsonValid(content)) {
            // JSONObject(content) needs a JSON object at the top level; any other valid JSON makes
            // it throw JSONException, which this method declares.
            res = ApiResponseWrapper(JSONObject(content), object : ApiResponseParser<Any?> {
                override fun fromJsonObject(jsonObject: JSONObject): Any? {
                    // A single JSON object becomes one BlackListModel.
                    return BlackListModel(jsonObject)
                }

                override fun fromJsonArray(jsonArray: JSONArray): Any? {
                    // A JSON array becomes the collection produced by
                    // BlackListModel.fromJsonArray.
                    return BlackListModel.fromJsonArray(jsonArray)
                }


            })
        }
        // Set after the branch, so the code is present whether or not the body was parsed, letting
        // callers check for failure status on an empty wrapper.
        res.httpCode = httpResponse.code
        return res
    }

    /**
     * Get all registered blacklist
     */
    @Throws(IOException::class, JSONException::class)
    open fun getAll(token: String, pageSize: Int?, pageNumber: Int?, includeNull: Boolean?): ApiResponseWrapper {
        var res: ApiResponseWrapper = ApiResponseWrapper()
        // All three parameters are always written, even when null. For example, pageSize 20,
        // pageNumber null and includeNull true give "?pageSize=20&pageNumber=&includeNull=true".
        val queryString = StringBuilder().append("?").append("pageSize=").append(if (pageSize?.toString() != null) pageSize?.toString() else "").append("&pageNumber=").append(if (pageNumber?.toString() != null) pageNumber?.toString() else "").append("&includeNull=").append(if (includeNull?.toString() != null) includeNull?.toString() else "").toString()
        // No placeholders here; the collection path is used as is.
        val urlStr: String = apiBaseUrl.plus(OPERATION_GET_ALL).plus(queryString)
        val header: Array<NameValuePair> = arrayOf(NameValuePair("Authorization", "Bearer $token"))
        val http: HttpHelper = httpHelper

        // GET on the collection path; the paging values travel only in the query string.
        val httpResponse: HttpHelper.HttpResponse = http.get(urlStr, *header)
        val jsonInputStream: InputStream? = httpResponse.stream

        val content = StreamHelper.inputStreamToString(jsonInputStream, Charsets.UTF_8)
        if (!content.isNullOrEmpty() && JsonHelper.isJsonValid(content)) {
            res = ApiResponseWrapper(JSONObject(content), object : ApiResponseParser<Any?> {
                override fun fromJsonObject(jsonObject: JSONObject): Any? {
                    return BlackListModel(jsonObject)
                }

                override fun fromJsonArray(jsonArray: JSONArray): Any? {
                    return BlackListModel.fromJsonArray(jsonArray)
                }


            })
        }
        // The status code is attached after any parsing, on both paths.
        res.httpCode = httpResponse.code
        return res
    }

    /**
     * Create a new blacklist item
     */
    @Throws(IOException::class, JSONException::class)
    open fun create(token: String, blackList: BlackListModel, includeNull: Boolean?): ApiResponseWrapper {
        var res: ApiResponseWrapper = ApiResponseWrapper()
        val queryString = StringBuilder().append("?").append("includeNull=").append(if (includeNull?.toString() != null) includeNull?.toString() else "").toString()
        val urlStr: String = apiBaseUrl.plus(OPERATION_CREATE).plus(queryString)
        // The whole model is serialized with toJson and sent as a string body.
        val postData = blackList.toJson()
        val header: Array<NameValuePair> = arrayOf(NameValuePair("Authorization", "Bearer $token"))
        val http: HttpHelper = httpHelper

        // POST on the collection path, which the server reads as create rather than list.
        val httpResponse: HttpHelper.HttpResponse = http.post(urlStr, postData.toString(), *header)
        val jsonInputStream: InputStream? = httpResponse.stream

        val content = StreamHelper.inputStreamToString(jsonInputStream, Charsets.UTF_8)
        if (!content.isNullOrEmpty() && JsonHelper.isJsonValid(content)) {
            res = ApiResponseWrapper(JSONObject(content), object : ApiResponseParser<Any?> {
                override fun fromJsonObject(jsonObject: JSONObject): Any? {
                    return BlackListModel(jsonObject)
                }

                override fun fromJsonArray(jsonArray: JSONArray): Any? {
                    return BlackListModel.fromJsonArray(jsonArray)
                }


            })
        }
        // Callers read this code to tell whether the create succeeded, since a failed call may
        // still return a wrapper.
        res.httpCode = httpResponse.code
        return res
    }

    /**
     * Create a series of new blacklist items
     */
    @Throws(IOException::class, JSONException::class)
    open fun createAll(token: String, blackLists: List<BlackListModel>, includeNull: Boolean?): ApiResponseWrapper {
        var res: ApiResponseWrapper = ApiResponseWrapper()
        val queryString = StringBuilder().append("?").append("includeNull=").append(if (includeNull?.toString() != null) includeNull?.toString() else "").toString()
        val urlStr: String = apiBaseUrl.plus(OPERATION_CREATE_ALL).plus(queryString)
        // The list is serialized as one JSON array, so all items go in a single request.
        val postData = BlackListModel.toJsonArray(blackLists)
        val header: Array<NameValuePair> = arrayOf(NameValuePair("Authorization", "Bearer $token"))
        val http: HttpHelper = httpHelper

        // POST to the "/all" path, which separates bulk create from single create.
        val httpResponse: HttpHelper.HttpResponse = http.post(urlStr, postData.toString(), *header)
        val jsonInputStream: InputStream? = httpResponse.stream

        val content = StreamHelper.inputStreamToString(jsonInputStream, Charsets.UTF_8)
        if (!content.isNullOrEmpty() && JsonHelper.isJsonValid(content)) {
            res = ApiResponseWrapper(JSONObject(content), object : ApiResponseParser<Any?> {
                override fun fromJsonObject(jsonObject: JSONObject): Any? {
                    return BlackListModel(jsonObject)
                }

                override fun fromJsonArray(jsonArray: JSONArray): Any? {
                    return BlackListModel.fromJsonArray(jsonArray)
                }


            })
        }
        // A single status code covers the whole batch.
        res.httpCode = httpResponse.code
        return res
    }

    /**
     * Update an existing blacklist item
     */
    @Throws(IOException::class, JSONException::class)
    open fun update(token: String, friendlyId: String, blackList: BlackListModel, includeNull: Boolean?): ApiResponseWrapper {
        var res: ApiResponseWrapper = ApiResponseWrapper()
        val queryString = StringBuilder().append("?").append("includeNull=").append(if (includeNull?.toString() != null) includeNull?.toString() else "").toString()
        // friendlyId chooses which entity the server updates, apart from any identifier inside the
        // body.
        val urlStr: String = apiBaseUrl.plus(OPERATION_UPDATE.replace("{friendlyId}", friendlyId)).plus(queryString)
        val postData = blackList.toJson()
        val header: Array<NameValuePair> = arrayOf(NameValuePair("Authorization", "Bearer $token"))
        val http: HttpHelper = httpHelper

        // PUT with the full serialized model as the body.
        val httpResponse: HttpHelper.HttpResponse = http.put(urlStr, postData.toString(), *header)
        val jsonInputStream: InputStream? = httpResponse.stream

        val content = StreamHelper.inputStreamToString(jsonInputStream, Charsets.UTF_8)
        if (!content.isNullOrEmpty() && JsonHelper.isJsonValid(content)) {
            res = ApiResponseWrapper(JSONObject(content), object : ApiResponseParser<Any?> {
                override fun fromJsonObject(jsonObject: JSONObject): Any? {
                    return BlackListModel(jsonObject)
                }

                override fun fromJsonArray(jsonArray: JSONArray): Any? {
                    return BlackListModel.fromJsonArray(jsonArray)
                }


            })
        }
        // Copied whether or not the response body was parsed.
        res.httpCode = httpResponse.code
        return res
    }

    /**
     * Update a series of existing blacklist items
     */
    @Throws(IOException::class, JSONException::class)
    open fun updateAll(token: String, blackLists: List<BlackListModel>, includeNull: Boolean?): ApiResponseWrapper {
        var res: ApiResponseWrapper = ApiResponseWrapper()
        val queryString = StringBuilder().append("?").append("includeNull=").append(if (includeNull?.toString() != null) includeNull?.toString() else "").toString()
        val urlStr: String = apiBaseUrl.plus(OPERATION_UPDATE_ALL).plus(queryString)
        // The same array serialization as createAll, but sent with PUT to the bare collection
        // path.
        val postData = BlackListModel.toJsonArray(blackLists)
        val header: Array<NameValuePair> = arrayOf(NameValuePair("Authorization", "Bearer $token"))
        val http: HttpHelper = httpHelper

        // PUT on the collection path is what marks this as a bulk update.
        val httpResponse: HttpHelper.HttpResponse = http.put(urlStr, postData.toString(), *header)
        val jsonInputStream: InputStream? = httpResponse.stream

        val content = StreamHelper.inputStreamToString(jsonInputStream, Charsets.UTF_8)
        if (!content.isNullOrEmpty() && JsonHelper.isJsonValid(content)) {
            res = ApiResponseWrapper(JSONObject(content), object : ApiResponseParser<Any?> {
                override fun fromJsonObject(jsonObject: JSONObject): Any? {
                    return BlackListModel(jsonObject)
                }

                override fun fromJsonArray(jsonArray: JSONArray): Any? {
                    return BlackListModel.fromJsonArray(jsonArray)
                }


            })
        }
        // One status code for the whole batch.
        res.httpCode = httpResponse.code
        return res
    }

    /**
     * Updates the friendly id of a blacklist
     */
    @Throws(IOException::class, JSONException::class)
    open fun updateFriendlyId(token: String, friendlyId: String, newFriendlyId: String, entityVersion: String, includeNull: Boolean?): ApiResponseWrapper {
        var res: ApiResponseWrapper = ApiResponseWrapper()
        val queryString = StringBuilder().append("?").append("includeNull=").append(if (includeNull?.toString() != null) includeNull?.toString() else "").toString()
        // Placeholders are replaced in order; friendlyId "a", newFriendlyId "b" and entityVersion
        // "3" give "api/v1/blacklist/a/friendlyidto/b/version/3".
        val urlStr: String = apiBaseUrl.plus(OPERATION_UPDATE_FRIENDLY_ID.replace("{friendlyId}", friendlyId).replace("{newFriendlyId}", newFriendlyId).replace("{entityVersion}", entityVersion)).plus(queryString)
        // All data travels in the path, so the PUT is sent with an empty string body.
        val postData = ""
        val header: Array<NameValuePair> = arrayOf(NameValuePair("Authorization", "Bearer $token"))
        val http: HttpHelper = httpHelper

        // toString on a String returns the same text, so the payload is the empty string.
        val httpResponse: HttpHelper.HttpResponse = http.put(urlStr, postData.toString(), *header)
        val jsonInputStream: InputStream? = httpResponse.stream

        val content = StreamHelper.inputStreamToString(jsonInputStream, Charsets.UTF_8)
        if (!content.isNullOrEmpty() && JsonHelper.isJsonValid(content)) {
            res = ApiResponseWrapper(JSONObject(content), object : ApiResponseParser<Any?> {
                override fun fromJsonObject(jsonObject: JSONObject): Any? {
                    return BlackListModel(jsonObject)
                }

                override fun fromJsonArray(jsonArray: JSONArray): Any? {
                    return BlackListModel.fromJsonArray(jsonArray)
                }


            })
        }
        // The status code is copied after any parsing.
        res.httpCode = httpResponse.code
        return res
    }

    /**
     * Updates the active status of a blacklist
     */
    @Throws(IOException::class, JSONException::class)
    open fun updateActiveStatus(token: String, friendlyId: String, newStatus: ActiveStatus, entityVersion: String, includeNull: Boolean?): ApiResponseWrapper {
        var res: ApiResponseWrapper = ApiResponseWrapper()
        val queryString = StringBuilder().append("?").append("includeNull=").append(if (includeNull?.toString() != null) includeNull?.toString() else "").toString()
        // newStatus.name inserts the enum constant's declared name exactly as written, with its
        // case unchanged.
        val urlStr: String = apiBaseUrl.plus(OPERATION_UPDATE_ACTIVE_STATUS.replace("{friendlyId}", friendlyId).replace("{newStatus}", newStatus.name).replace("{entityVersion}", entityVersion)).plus(queryString)
        // As with updateFriendlyId, the request carries no body.
        val postData = ""
        val header: Array<NameValuePair> = arrayOf(NameValuePair("Authorization", "Bearer $token"))
        val http: HttpHelper = httpHelper

        // PUT with an empty payload; the server gets the new status only from the path.
        val httpResponse: HttpHelper.HttpResponse = http.put(urlStr, postData.toString(), *header)
        val jsonInputStream: InputStream? = httpResponse.stream

        val content = StreamHelper.inputStreamToString(jsonInputStream, Charsets.UTF_8)
        if (!content.isNullOrEmpty() && JsonHelper.isJsonValid(content)) {
            res = ApiResponseWrapper(JSONObject(content), object : ApiResponseParser<Any?> {
                override fun fromJsonObject(jsonObject: JSONObject): Any? {
                    return BlackListModel(jsonObject)
                }

                override fun fromJsonArray(jsonArray: JSONArray): Any? {
                    return BlackListModel.fromJsonArray(jsonArray)
                }


            })
        }
        // Set on both the parsed and unparsed paths.
        res.httpCode = httpResponse.code
        return res
    }

    /**
     * Delete a blacklist item
     */
    @Throws(IOException::class, JSONException::class)
    open fun delete(token: String, friendlyId: String, entityVersion: String, includeNull: Boolean?): ApiResponseWrapper {
        // Kept as val because delete never builds a parsed result, only a status code.
        val res: ApiResponseWrapper = ApiResponseWrapper()
        val queryString = StringBuilder().append("?").append("includeNull=").append(if (includeNull?.toString() != null) includeNull?.toString() else "").toString()
        // Both friendlyId and entityVersion must be given; there is no includeNull-free variant.
        val urlStr: String = apiBaseUrl.plus(OPERATION_DELETE.replace("{friendlyId}", friendlyId).replace("{entityVersion}", entityVersion)).plus(queryString)
        val header: Array<NameValuePair> = arrayOf(NameValuePair("Authorization", "Bearer $token"))
        val http: HttpHelper = httpHelper

        // DELETE sends no body, only the header.
        val httpResponse: HttpHelper.HttpResponse = http.delete(urlStr, *header)
        val jsonInputStream: InputStream? = httpResponse.stream

        // The status code is the only result delete returns.
        res.httpCode = httpResponse.code
        return res
    }

}
