/*
 * Wraps the report resource of a REST service in blocking HTTP calls. Each call builds a URL from
 * the fixed base address, an operation path template and an includeNull query string, adds a
 * bearer Authorization header, and sends the request through the inherited httpHelper. Request
 * bodies come from ReportModel.toJson or ReportModel.toJsonArray. Responses are read as UTF-8 text
 * and, when non-empty and accepted by JsonHelper.isJsonValid, wrapped in an ApiResponseWrapper
 * whose parser turns JSON back into ReportModel values. Every method sets the HTTP status code on
 * the wrapper it returns, so callers always get the code even when no body was parsed. The class
 * is abstract and is used through a subclass.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.model.ReportModel
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Contains all operations of the API resource Report.
 *
 */
abstract class ReportAPIGenerated: ApiBase() {

    /**
     * Path templates hold placeholders in braces that each method fills with String.replace before
     * appending the path to the base URL.
     */
    companion object {
        // Base URL
        protected const val API_BASE_URL = "https://reports-api.example/"
        
        // API OPERATIONS
        const val OPERATION_GET_BY_FRIENDLY_IDS = "api/v1/reports/{friendlyId}"
        /**
         * Same path as OPERATION_CREATE and OPERATION_UPDATE_ALL; only the HTTP method (GET, POST
         * or PUT) tells these calls apart.
         */
        const val OPERATION_GET_ALL = "api/v1/reports"
        const val OPERATION_CREATE = "api/v1/reports"
        /**
         * Bulk creation uses its own /all suffix, while bulk update reuses the plain collection
         * path with PUT.
         */
        const val OPERATION_CREATE_ALL = "api/v1/reports/all"
        /**
         * Same path as OPERATION_GET_BY_FRIENDLY_IDS, sent with PUT instead of GET.
         */
        const val OPERATION_UPDATE = "api/v1/reports/{friendlyId}"
        const val OPERATION_UPDATE_ALL = "api/v1/reports"
        /**
         * All three values travel in the path, which is why updateFriendlyId sends an empty body.
         */
        const val OPERATION_UPDATE_FRIENDLY_ID = "api/v1/reports/{friendlyId}/friendlyidto/{newFriendlyId}/version/{entityVersion}"
        /**
         * The entity version is part of the path, so the caller must pass the version it last read
         * along with the friendly id.
         */
        const val OPERATION_DELETE = "api/v1/reports/{friendlyId}/version/{entityVersion}"

    }
    
    /**
     * Fetches one report by friendly id. Example: friendlyId "R-7" and includeNull true give
     * API_BASE_URL + "api/v1/reports/R-7?includeNull=true"; with includeNull null the query
     * becomes "?includeNull=" with an empty value. An IOException from the transport or a
     * JSONException while parsing propagates to the caller.
     */
    @Throws(IOException::class, JSONException::class)
    fun getByFriendlyIds(
        token: String,
        friendlyId: String,
        includeNull: Boolean?): ApiResponseWrapper {
        
        // Default wrapper returned when the body is empty or not valid JSON; it is replaced only
        // on a parseable body.
        var apiResponseWrapper = ApiResponseWrapper()
        
        // Constructing query string
        val queryString =  "?" +
                "includeNull=${includeNull?.toString() ?: ""}"
                
        
        // Constructing URL (concatenating Base URL, RelativeURL (with parameters) and query string)
        val url =  apiBaseUrl +
                OPERATION_GET_BY_FRIENDLY_IDS.replace("{friendlyId}", friendlyId) +
                queryString
        
        // Constructing headers
        val headersList = ArrayList<NameValuePair>()
                
        // Header for Authorization param...
        headersList.add(NameValuePair("Authorization", "Bearer $token"))
        
        // httpHelper takes the headers as a vararg, so the list is turned into an array and spread
        // into the call.
        val headers = headersList.toTypedArray()
        
        // Calling http get
        val result = httpHelper.get(url, *headers)

        // The whole response stream is read into memory as UTF-8 before any check on its content.
        val jsonResponse = StreamHelper.inputStreamToString(result.stream, Charsets.UTF_8)
        // Both checks must pass: an empty or null string, or text that JsonHelper rejects, leaves
        // the default wrapper in place instead of reaching the JSONObject constructor.
        if(!jsonResponse.isNullOrEmpty() && JsonHelper.isJsonValid(jsonResponse)) {
            // The parser object lets the wrapper turn its JSON into ReportModel values, whether it
            // reads a single object or an array.
            apiResponseWrapper = ApiResponseWrapper(
                JSONObject(jsonResponse),
                object : ApiResponseParser<Any?> {
                    // A single JSON object maps to one ReportModel built from it.
                    override fun fromJsonObject(jsonObject: JSONObject): Any? =
                        ReportModel(jsonObject)
                    
                    // A JSON array maps to whatever ReportModel.fromJsonArray builds from it.
                    override fun fromJsonArray(jsonArray: JSONArray): Any? =
                        ReportModel.fromJsonArray(jsonArray)
                    
                })
        }
        
        // Set after the wrapper may have been replaced; setting it earlier would lose the code on
        // the parsed path.
        apiResponseWrapper.httpCode = result.code

        return apiResponseWrapper;
    } 
    
    
    /**
     * Lists reports a page at a time. All three query parameters are always present, even when
     * null. Example: pageSize 20, pageNumber null and includeNull null give
     * "?pageSize=20&pageNumber=&includeNull=".
     */
    @Throws(IOException::class, JSONException::class)
    fun getAll(
        token: String,
        pageSize: Int?,
        pageNumber: Int?,
        includeNull: Boolean?): ApiResponseWrapper {
        
        // Stays as the returned value when the server sends no parseable JSON, for example an
        // empty error body.
        var apiResponseWrapper = ApiResponseWrapper()
        
        // Constructing query string
        val queryString =  "?" +
                "pageSize=${pageSize?.toString() ?: ""}" +
                "&pageNumber=${pageNumber?.toString() ?: ""}" +
                "&includeNull=${includeNull?.toString() ?: ""}"
                
        
        // Constructing URL (concatenating Base URL, RelativeURL (with parameters) and query string)
        val url =  apiBaseUrl +
                OPERATION_GET_ALL +
                queryString
        
        // Constructing headers
        val headersList = ArrayList<NameValuePair>()
                
        // Header for Authorization param...
        headersList.add(NameValuePair("Authorization", "Bearer $token"))
        
        // Converted to an array so it can be spread into the vararg parameter of httpHelper.get.
        val headers = headersList.toTypedArray()
        
        // Calling http get
        val result = httpHelper.get(url, *headers)

        // Read as UTF-8 text regardless of any charset the server declares.
        val jsonResponse = StreamHelper.inputStreamToString(result.stream, Charsets.UTF_8)
        // Guards the JSONObject constructor below from empty or invalid text.
        if(!jsonResponse.isNullOrEmpty() && JsonHelper.isJsonValid(jsonResponse)) {
            // The list response is handed to the same parser as the single-report calls, so the
            // array form goes through ReportModel.fromJsonArray.
            apiResponseWrapper = ApiResponseWrapper(
                JSONObject(jsonResponse),
                object : ApiResponseParser<Any?> {
                    // Object responses become a single ReportModel.
                    override fun fromJsonObject(jsonObject: JSONObject): Any? =
                        ReportModel(jsonObject)
                    
                    // Array responses go through ReportModel.fromJsonArray.
                    override fun fromJsonArray(jsonArray: JSONArray): Any? =
                        ReportModel.fromJsonArray(jsonArray)
                    
                })
        }
        
        // The status code is set whether or not the body was parsed.
        apiResponseWrapper.httpCode = result.code

        return apiResponseWrapper;
    } 
    
    
    /**
     * Creates one report with a POST to the collection path. The report is serialized to a JSON
     * object for the body, and the server's reply is parsed like a fetch.
     */
    @Throws(IOException::class, JSONException::class)
    fun create(
        token: String,
        report: ReportModel,
        includeNull: Boolean?): ApiResponseWrapper {
        
        // Replaced only when the reply holds valid JSON.
        var apiResponseWrapper = ApiResponseWrapper()
        
        // Constructing query string
        val queryString =  "?" +
                "includeNull=${includeNull?.toString() ?: ""}"
                
        
        // Constructing URL (concatenating Base URL, RelativeURL (with parameters) and query string)
        val url =  apiBaseUrl +
                OPERATION_CREATE +
                queryString
        
        // Constructing headers
        val headersList = ArrayList<NameValuePair>()

        // Serialized before the request, so any exception from toJson happens before anything is
        // sent.
        val bodyContent = report.toJson().toString()
                
        // Header for Authorization param...
        headersList.add(NameValuePair("Authorization", "Bearer $token"))
        
        // Only the Authorization header is sent; no other headers are added to the request here.
        val headers = headersList.toTypedArray()
        
        // Calling http post
        val result = httpHelper.post(url, bodyContent, *headers)

        // The reply to the POST is read in full as UTF-8 text.
        val jsonResponse = StreamHelper.inputStreamToString(result.stream, Charsets.UTF_8)
        // An empty reply keeps the default wrapper, which still receives the status code below.
        if(!jsonResponse.isNullOrEmpty() && JsonHelper.isJsonValid(jsonResponse)) {
            // The reply is parsed the same way as in every other method, so the created report
            // comes back as a ReportModel.
            apiResponseWrapper = ApiResponseWrapper(
                JSONObject(jsonResponse),
                object : ApiResponseParser<Any?> {
                    // One created report maps to a single ReportModel.
                    override fun fromJsonObject(jsonObject: JSONObject): Any? =
                        ReportModel(jsonObject)
                    
                    // An array reply maps through ReportModel.fromJsonArray.
                    override fun fromJsonArray(jsonArray: JSONArray): Any? =
                        ReportModel.fromJsonArray(jsonArray)
                    
                })
        }
        
        // Set last so it lands on whichever wrapper is returned.
        apiResponseWrapper.httpCode = result.code

        return apiResponseWrapper;
    } 
    
    
    /**
     * Creates several reports in one POST to the /all path; the list is sent as a single JSON
     * array.
     */
    @Throws(IOException::class, JSONException::class)
    fun createAll(
        token: String,
        reports: List<ReportModel>,
        includeNull: Boolean?): ApiResponseWrapper {
        
        // Kept when the bulk reply is empty or invalid.
        var apiResponseWrapper = ApiResponseWrapper()
        
        // Constructing query string
        val queryString =  "?" +
                "includeNull=${includeNull?.toString() ?: ""}"
                
        
        // Constructing URL (concatenating Base URL, RelativeURL (with parameters) and query string)
        val url =  apiBaseUrl +
                OPERATION_CREATE_ALL +
                queryString
        
        // Constructing headers
        val headersList = ArrayList<NameValuePair>()

        // An empty list still produces a body, the JSON text of whatever toJsonArray returns for
        // it.
        val bodyContent = ReportModel.toJsonArray(reports).toString()
                
        // Header for Authorization param...
        headersList.add(NameValuePair("Authorization", "Bearer $token"))
        
        // The bearer token is the only header.
        val headers = headersList.toTypedArray()
        
        // Calling http post
        val result = httpHelper.post(url, bodyContent, *headers)

        // The whole bulk reply is read into one string.
        val jsonResponse = StreamHelper.inputStreamToString(result.stream, Charsets.UTF_8)
        // Guards parsing exactly as in the single-report methods.
        if(!jsonResponse.isNullOrEmpty() && JsonHelper.isJsonValid(jsonResponse)) {
            // The reply may be an object or an array; the parser covers both shapes.
            apiResponseWrapper = ApiResponseWrapper(
                JSONObject(jsonResponse),
                object : ApiResponseParser<Any?> {
                    // Object form of the reply.
                    override fun fromJsonObject(jsonObject: JSONObject): Any? =
                        ReportModel(jsonObject)
                    
                    // Array form of the reply, one ReportModel per element as built by
                    // fromJsonArray.
                    override fun fromJsonArray(jsonArray: JSONArray): Any? =
                        ReportModel.fromJsonArray(jsonArray)
                    
                })
        }
        
        // The status code is recorded on parsed and unparsed results alike.
        apiResponseWrapper.httpCode = result.code

        // Returned without any check of the status code; callers decide what counts as success.
        return apiResponseWrapper;
    } 
    
    
    /**
     * Replaces one report with a PUT to its friendly-id path. The id in the path comes from
     * friendlyId, not from the report object being sent.
     */
    @Throws(IOException::class, JSONException::class)
    fun update(
        token: String,
        friendlyId: String,
        report: ReportModel,
        includeNull: Boolean?): ApiResponseWrapper {
        
        // Default result when no JSON is returned.
        var apiResponseWrapper = ApiResponseWrapper()
        
        // Constructing query string
        val queryString =  "?" +
                "includeNull=${includeNull?.toString() ?: ""}"
                
        
        // Constructing URL (concatenating Base URL, RelativeURL (with parameters) and query string)
        val url =  apiBaseUrl +
                OPERATION_UPDATE.replace("{friendlyId}", friendlyId) +
                queryString
        
        // Constructing headers
        val headersList = ArrayList<NameValuePair>()

        // The full report is sent as the body, not only changed fields.
        val bodyContent = report.toJson().toString()
                
        // Header for Authorization param...
        headersList.add(NameValuePair("Authorization", "Bearer $token"))
        
        // Spread into the vararg headers parameter of httpHelper.put.
        val headers = headersList.toTypedArray()
        
        // Calling http put
        val result = httpHelper.put(url, bodyContent, *headers)

        // The PUT reply is read as UTF-8 text.
        val jsonResponse = StreamHelper.inputStreamToString(result.stream, Charsets.UTF_8)
        // Only a non-empty reply that JsonHelper accepts is parsed.
        if(!jsonResponse.isNullOrEmpty() && JsonHelper.isJsonValid(jsonResponse)) {
            // The wrapper carries the updated report through the shared parser.
            apiResponseWrapper = ApiResponseWrapper(
                JSONObject(jsonResponse),
                object : ApiResponseParser<Any?> {
                    // Single-object reply becomes one ReportModel.
                    override fun fromJsonObject(jsonObject: JSONObject): Any? =
                        ReportModel(jsonObject)
                    
                    // Array reply goes through ReportModel.fromJsonArray.
                    override fun fromJsonArray(jsonArray: JSONArray): Any? =
                        ReportModel.fromJsonArray(jsonArray)
                    
                })
        }
        
        // Applied after the possible replacement so the code is never lost.
        apiResponseWrapper.httpCode = result.code

        return apiResponseWrapper;
    } 
    
    
    /**
     * Updates several reports with one PUT of a JSON array to the collection path.
     */
    @Throws(IOException::class, JSONException::class)
    fun updateAll(
        token: String,
        reports: List<ReportModel>,
        includeNull: Boolean?): ApiResponseWrapper {
        
        // Kept for empty or invalid replies.
        var apiResponseWrapper = ApiResponseWrapper()
        
        // Constructing query string
        val queryString =  "?" +
                "includeNull=${includeNull?.toString() ?: ""}"
                
        
        // Constructing URL (concatenating Base URL, RelativeURL (with parameters) and query string)
        val url =  apiBaseUrl +
                OPERATION_UPDATE_ALL +
                queryString
        
        // Constructing headers
        val headersList = ArrayList<NameValuePair>()

        // The same array serialization as createAll.
        val bodyContent = ReportModel.toJsonArray(reports).toString()
                
        // Header for Authorization param...
        headersList.add(NameValuePair("Authorization", "Bearer $token"))
        
        // Spread into httpHelper.put.
        val headers = headersList.toTypedArray()
        
        // Calling http put
        val result = httpHelper.put(url, bodyContent, *headers)

        // The whole bulk update reply is read as text.
        val jsonResponse = StreamHelper.inputStreamToString(result.stream, Charsets.UTF_8)
        // Same guard as the other methods.
        if(!jsonResponse.isNullOrEmpty() && JsonHelper.isJsonValid(jsonResponse)) {
            // The reply is parsed into ReportModel values.
            apiResponseWrapper = ApiResponseWrapper(
                JSONObject(jsonResponse),
                object : ApiResponseParser<Any?> {
                    // Object reply form.
                    override fun fromJsonObject(jsonObject: JSONObject): Any? =
                        ReportModel(jsonObject)
                    
                    // Array reply form.
                    override fun fromJsonArray(jsonArray: JSONArray): Any? =
                        ReportModel.fromJsonArray(jsonArray)
                    
                })
        }
        
        // Records the status code for the caller.
        apiResponseWrapper.httpCode = result.code

        // The returned wrapper carries the code even if the body was not parsed.
        return apiResponseWrapper;
    } 
    
    
    /**
     * Renames a report's friendly id. Example: friendlyId "R-7", newFriendlyId "R-8" and
     * entityVersion "3" give the path "api/v1/reports/R-7/friendlyidto/R-8/version/3".
     */
    @Throws(IOException::class, JSONException::class)
    fun updateFriendlyId(
        token: String,
        friendlyId: String,
        newFriendlyId: String,
        entityVersion: String,
        includeNull: Boolean?): ApiResponseWrapper {
        
        // Default wrapper if the reply has no JSON.
        var apiResponseWrapper = ApiResponseWrapper()
        
        // Constructing query string
        val queryString =  "?" +
                "includeNull=${includeNull?.toString() ?: ""}"
                
        
        // Constructing URL (concatenating Base URL, RelativeURL (with parameters) and query string)
        val url =  apiBaseUrl +
                OPERATION_UPDATE_FRIENDLY_ID.replace("{friendlyId}", friendlyId, false).replace("{newFriendlyId}", newFriendlyId, false).replace("{entityVersion}", entityVersion, false) +
                queryString
        
        // Constructing headers
        val headersList = ArrayList<NameValuePair>()

        // PUT is sent with an empty body because every value is in the path.
        val bodyContent =  ""
                
        // Header for Authorization param...
        headersList.add(NameValuePair("Authorization", "Bearer $token"))
        
        // Spread into httpHelper.put.
        val headers = headersList.toTypedArray()
        
        // Calling http put
        val result = httpHelper.put(url, bodyContent, *headers)

        // The reply to the rename is read as UTF-8 text.
        val jsonResponse = StreamHelper.inputStreamToString(result.stream, Charsets.UTF_8)
        // Skips parsing for empty or invalid replies.
        if(!jsonResponse.isNullOrEmpty() && JsonHelper.isJsonValid(jsonResponse)) {
            // A renamed report in the reply is parsed into a ReportModel.
            apiResponseWrapper = ApiResponseWrapper(
                JSONObject(jsonResponse),
                object : ApiResponseParser<Any?> {
                    // Object reply form.
                    override fun fromJsonObject(jsonObject: JSONObject): Any? =
                        ReportModel(jsonObject)
                    
                    // Array reply form.
                    override fun fromJsonArray(jsonArray: JSONArray): Any? =
                        ReportModel.fromJsonArray(jsonArray)
                    
                })
        }
        
        // Set on whichever wrapper is returned.
        apiResponseWrapper.httpCode = result.code

        return apiResponseWrapper;
    } 
    
    
    /**
     * Deletes one report by friendly id and entity version. includeNull is still added to the
     * query even though the reply is never parsed.
     */
    @Throws(IOException::class, JSONException::class)
    fun delete(
        token: String,
        friendlyId: String,
        entityVersion: String,
        includeNull: Boolean?): ApiResponseWrapper {
        
        // A val here, since this wrapper is never replaced; the caller only gets the status code.
        val apiResponseWrapper = ApiResponseWrapper()
        
        // Constructing query string
        val queryString =  "?" +
                "includeNull=${includeNull?.toString() ?: ""}"
                
        
        // Constructing URL (concatenating Base URL, RelativeURL (with parameters) and query string)
        val url =  apiBaseUrl +
                OPERATION_DELETE.replace("{friendlyId}", friendlyId, false).replace("{entityVersion}", entityVersion, false) +
                queryString
        
        // Constructing headers
        val headersList = ArrayList<NameValuePair>()
                
        // Header for Authorization param...
        headersList.add(NameValuePair("Authorization", "Bearer $token"))
        
        // Spread into httpHelper.delete.
        val headers = headersList.toTypedArray()
        
        // Calling http delete
        val result = httpHelper.delete(url, *headers)

        // The response body is not parsed for deletions
        result.stream
        // The only information passed back from a delete is this status code.
        apiResponseWrapper.httpCode = result.code

        return apiResponseWrapper;
    }

    // The base URL is fixed; assigned values are ignored
    override var apiBaseUrl: String
        get() = API_BASE_URL
        set(value) {}
}
