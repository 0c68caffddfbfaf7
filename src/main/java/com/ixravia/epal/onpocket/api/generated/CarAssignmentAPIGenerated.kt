/*
 * Wraps a remote car-assignment REST service in blocking calls, one per endpoint, each returning
 * an ApiResponseWrapper. Each call fills any path placeholders, appends a query string that always
 * carries includeNull, adds a bearer Authorization header and sends through getHttpHelper() with
 * the HTTP verb that selects the endpoint. The response stream is then read as UTF-8 text. A
 * non-empty, valid JSON reply is wrapped with a parser that builds CarAssignmentModel values;
 * otherwise the empty wrapper is kept. delete differs in that it reads no reply, and every method
 * copies the HTTP status into httpCode before returning.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.helper.HttpHelper
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.model.CarAssignmentModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Abstract, so it is used through a subclass; it takes getHttpHelper() from ApiBase, and each
 * method returns only after the helper has answered and the reply, if any is read, is fully read.
 */
abstract class CarAssignmentAPIGenerated : ApiBase()
{
    // The base URL is fixed; assigned values are ignored.
    override var apiBaseUrl: String
        get() = API_BASE_URL
        set(value) {}

    @Throws(IOException::class, JSONException::class)
    fun getByFriendlyIds(token: String, friendlyId: String, includeNull: Boolean?): ApiResponseWrapper
    {
        // Starts as an empty wrapper, so the method still returns an object with a status when the
        // reply is empty or not valid JSON.
        var result = ApiResponseWrapper()

        // A null flag becomes an empty string, but the key is still sent: null gives ?includeNull=
        // while true gives ?includeNull=true.
        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        queryParams = queryParams + "?" + "includeNull=${includeNullStr}"

        val friendlyIdEncoded = friendlyId

        // API_BASE_URL ends with a slash and no OPERATION_ path starts with one, so plain
        // concatenation leaves exactly one slash; friendlyId AB12 with includeNull true gives the
        // base followed by api/v1/carassignments/AB12?includeNull=true. String.replace swaps every
        // {friendlyId} in the template.
        val url = apiBaseUrl + OPERATION_GET_BY_FRIENDLY_IDS.replace("{friendlyId}", "$friendlyIdEncoded") + queryParams

        val headers = mutableListOf<NameValuePair>()

        // The token goes into the Bearer scheme unchanged, so an empty token produces the value
        // Bearer followed by a single space.
        headers.add(NameValuePair("Authorization", "Bearer $token"))

        val body: HttpHelper.HttpResponse
        // The spread operator turns the header list into the vararg the helper expects.
        body = getHttpHelper().get(url, *headers.toTypedArray())

        // The whole stream is read into one string before anything is checked, whatever the status
        // code, so an error reply is handled exactly like a success reply.
        val bodyStr = StreamHelper.inputStreamToString(body.stream, Charsets.UTF_8)
        if (!bodyStr.isNullOrEmpty())
        {
            // Both checks must pass before any parsing; if either fails, the empty wrapper from
            // the start is returned instead of an exception being thrown.
            if (JsonHelper.isJsonValid(bodyStr))
            {
                // org.json's JSONObject constructor throws JSONException when the top-level value
                // is not an object, and that exception leaves this method uncaught. The anonymous
                // parser maps a JSON object to one CarAssignmentModel and a JSON array through
                // CarAssignmentModel.fromJsonArray.
                val responseWrapper = ApiResponseWrapper(
                    JSONObject(bodyStr),object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return CarAssignmentModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return CarAssignmentModel.fromJsonArray(jsonArray)
                        }
                    }
                )

                result = responseWrapper
            }
        }

        // The status is copied onto whichever wrapper was kept, so httpCode is always set; for
        // example, a 204 with no body returns an empty wrapper whose httpCode is 204.
        result.httpCode = body.code

        return result
    }

    /**
     * GET on the collection path, which create also uses with POST and updateAll with PUT.
     */
    @Throws(IOException::class, JSONException::class)
    fun getAll(token: String, pageSize: Int?, pageNumber: Int?, includeNull: Boolean?): ApiResponseWrapper
    {
        var result = ApiResponseWrapper()

        // Each nullable argument becomes an empty string when it is null, yet all three keys are
        // always sent.
        val pageSizeStr = pageSize?.toString() ?: ""
        val pageNumberStr = pageNumber?.toString() ?: ""
        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        // The first key takes ? and later keys take &; pageSize 20, pageNumber null and
        // includeNull false give ?pageSize=20&pageNumber=&includeNull=false.
        queryParams = queryParams + "?" + "pageSize=${pageSizeStr}"
        queryParams = queryParams + "&" + "pageNumber=${pageNumberStr}"
        queryParams = queryParams + "&" + "includeNull=${includeNullStr}"

        val url = "${apiBaseUrl}$OPERATION_GET_ALL" + queryParams

        val headers = mutableListOf<NameValuePair>()

        headers.add(NameValuePair("Authorization", "Bearer $token"))

        val body: HttpHelper.HttpResponse
        body = getHttpHelper().get(url, *headers.toTypedArray())

        // The reply is handled as in getByFriendlyIds, so a list reply still needs a top-level
        // object for the JSONObject constructor to succeed.
        val bodyStr = StreamHelper.inputStreamToString(body.stream, Charsets.UTF_8)
        if (!bodyStr.isNullOrEmpty())
        {
            if (JsonHelper.isJsonValid(bodyStr))
            {
                val responseWrapper = ApiResponseWrapper(
                    JSONObject(bodyStr),object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return CarAssignmentModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return CarAssignmentModel.fromJsonArray(jsonArray)
                        }
                    }
                )

                result = responseWrapper
            }
        }

        // Set after the parse step, so a JSONException thrown there means no status is returned at
        // all.
        result.httpCode = body.code

        return result
    }

    /**
     * POSTs one model to the collection path; a valid JSON reply is wrapped with the same
     * CarAssignmentModel parser the reads use.
     */
    @Throws(IOException::class, JSONException::class)
    fun create(token: String, carAssignment: CarAssignmentModel, includeNull: Boolean?): ApiResponseWrapper
    {
        var result = ApiResponseWrapper()

        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        queryParams = queryParams + "?" + "includeNull=${includeNullStr}"

        val url = "${apiBaseUrl}$OPERATION_CREATE" + queryParams

        val headers = mutableListOf<NameValuePair>()

        headers.add(NameValuePair("Authorization", "Bearer $token"))

        // The request body is exactly the JSON text of carAssignment, so the model must already
        // hold every value to be created.
        val bodyContent = carAssignment.toJson().toString()

        val body: HttpHelper.HttpResponse
        body = getHttpHelper().post(url, bodyContent, *headers.toTypedArray())

        val bodyStr = StreamHelper.inputStreamToString(body.stream, Charsets.UTF_8)
        if (!bodyStr.isNullOrEmpty())
        {
            if (JsonHelper.isJsonValid(bodyStr))
            {
                val responseWrapper = ApiResponseWrapper(
                    JSONObject(bodyStr),object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return CarAssignmentModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return CarAssignmentModel.fromJsonArray(jsonArray)
                        }
                    }
                )

                result = responseWrapper
            }
        }

        // Callers tell a successful create from a rejected one only through httpCode and whatever
        // the wrapper parsed.
        result.httpCode = body.code

        return result
    }

    /**
     * POSTs many models at once to the separate all path, not the plain collection path used by
     * create.
     */
    @Throws(IOException::class, JSONException::class)
    fun createAll(token: String, carAssignments: List<CarAssignmentModel>, includeNull: Boolean?): ApiResponseWrapper
    {
        var result = ApiResponseWrapper()

        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        queryParams = queryParams + "?" + "includeNull=${includeNullStr}"

        val url = "${apiBaseUrl}$OPERATION_CREATE_ALL" + queryParams

        val headers = mutableListOf<NameValuePair>()

        headers.add(NameValuePair("Authorization", "Bearer $token"))

        // Unlike create, the body is one JSON array text built from the whole list by
        // CarAssignmentModel.toJsonArray.
        val bodyContent = CarAssignmentModel.toJsonArray(carAssignments).toString()

        val body: HttpHelper.HttpResponse
        body = getHttpHelper().post(url, bodyContent, *headers.toTypedArray())

        val bodyStr = StreamHelper.inputStreamToString(body.stream, Charsets.UTF_8)
        if (!bodyStr.isNullOrEmpty())
        {
            if (JsonHelper.isJsonValid(bodyStr))
            {
                val responseWrapper = ApiResponseWrapper(
                    JSONObject(bodyStr),object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return CarAssignmentModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return CarAssignmentModel.fromJsonArray(jsonArray)
                        }
                    }
                )

                result = responseWrapper
            }
        }

        result.httpCode = body.code

        return result
    }

    /**
     * PUT on the single-item path: the friendlyId in the URL picks the record and the body carries
     * its new values.
     */
    @Throws(IOException::class, JSONException::class)
    fun update(token: String, friendlyId: String, carAssignment: CarAssignmentModel, includeNull: Boolean?): ApiResponseWrapper
    {
        var result = ApiResponseWrapper()

        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        queryParams = queryParams + "?" + "includeNull=${includeNullStr}"

        val friendlyIdEncoded = friendlyId

        // With friendlyId X9 and includeNull null the URL ends in
        // api/v1/carassignments/X9?includeNull=.
        val url = apiBaseUrl + OPERATION_UPDATE.replace("{friendlyId}", "$friendlyIdEncoded") + queryParams

        val headers = mutableListOf<NameValuePair>()

        headers.add(NameValuePair("Authorization", "Bearer $token"))

        val bodyContent = carAssignment.toJson().toString()

        val body: HttpHelper.HttpResponse
        // put sends bodyContent as the request body; the reply then goes through the same checks
        // as in the read methods.
        body = getHttpHelper().put(url, bodyContent, *headers.toTypedArray())

        val bodyStr = StreamHelper.inputStreamToString(body.stream, Charsets.UTF_8)
        if (!bodyStr.isNullOrEmpty())
        {
            if (JsonHelper.isJsonValid(bodyStr))
            {
                val responseWrapper = ApiResponseWrapper(
                    JSONObject(bodyStr),object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return CarAssignmentModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return CarAssignmentModel.fromJsonArray(jsonArray)
                        }
                    }
                )

                result = responseWrapper
            }
        }

        result.httpCode = body.code

        return result
    }

    /**
     * PUT of a JSON array to the collection path, the same path getAll reads with GET and create
     * writes with POST.
     */
    @Throws(IOException::class, JSONException::class)
    fun updateAll(token: String, carAssignments: List<CarAssignmentModel>, includeNull: Boolean?): ApiResponseWrapper
    {
        var result = ApiResponseWrapper()

        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        queryParams = queryParams + "?" + "includeNull=${includeNullStr}"

        val url = "${apiBaseUrl}$OPERATION_UPDATE_ALL" + queryParams

        val headers = mutableListOf<NameValuePair>()

        headers.add(NameValuePair("Authorization", "Bearer $token"))

        // Built like createAll's body, so the same list can be passed to either call.
        val bodyContent = CarAssignmentModel.toJsonArray(carAssignments).toString()

        val body: HttpHelper.HttpResponse
        body = getHttpHelper().put(url, bodyContent, *headers.toTypedArray())

        val bodyStr = StreamHelper.inputStreamToString(body.stream, Charsets.UTF_8)
        if (!bodyStr.isNullOrEmpty())
        {
            if (JsonHelper.isJsonValid(bodyStr))
            {
                val responseWrapper = ApiResponseWrapper(
                    JSONObject(bodyStr),object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return CarAssignmentModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return CarAssignmentModel.fromJsonArray(jsonArray)
                        }
                    }
                )

                result = responseWrapper
            }
        }

        result.httpCode = body.code

        return result
    }

    /**
     * Every input travels in the URL: the current id, the new id and the entity version; no model
     * is sent.
     */
    @Throws(IOException::class, JSONException::class)
    fun updateFriendlyId(token: String, friendlyId: String, newFriendlyId: String, entityVersion: String, includeNull: Boolean?): ApiResponseWrapper
    {
        var result = ApiResponseWrapper()

        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        queryParams = queryParams + "?" + "includeNull=${includeNullStr}"

        val friendlyIdEncoded = friendlyId
        val newFriendlyIdEncoded = newFriendlyId
        val entityVersionEncoded = entityVersion

        // Three chained replace calls fill the placeholders; friendlyId A1, newFriendlyId B2 and
        // entityVersion 3 give api/v1/carassignments/A1/friendlyidto/B2/version/3 followed by the
        // includeNull query.
        val url = apiBaseUrl + OPERATION_UPDATE_FRIENDLY_ID.replace("{friendlyId}", "$friendlyIdEncoded").replace("{newFriendlyId}", "$newFriendlyIdEncoded").replace("{entityVersion}", "$entityVersionEncoded") + queryParams

        val headers = mutableListOf<NameValuePair>()

        headers.add(NameValuePair("Authorization", "Bearer $token"))

        // The PUT carries no content, because the URL alone drives this endpoint.
        val bodyContent = String()

        val body: HttpHelper.HttpResponse
        body = getHttpHelper().put(url, bodyContent, *headers.toTypedArray())

        val bodyStr = StreamHelper.inputStreamToString(body.stream, Charsets.UTF_8)
        if (!bodyStr.isNullOrEmpty())
        {
            if (JsonHelper.isJsonValid(bodyStr))
            {
                val responseWrapper = ApiResponseWrapper(
                    JSONObject(bodyStr),object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return CarAssignmentModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return CarAssignmentModel.fromJsonArray(jsonArray)
                        }
                    }
                )

                result = responseWrapper
            }
        }

        result.httpCode = body.code

        return result
    }

    /**
     * DELETE addressed by friendlyId and entityVersion, so the caller must pass the version of the
     * record it means to remove.
     */
    @Throws(IOException::class, JSONException::class)
    fun delete(token: String, friendlyId: String, entityVersion: String, includeNull: Boolean?): ApiResponseWrapper
    {
        // A val, because nothing ever replaces it; the returned wrapper holds only httpCode, which
        // is therefore the only sign of success or failure.
        val result = ApiResponseWrapper()

        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        queryParams = queryParams + "?" + "includeNull=${includeNullStr}"

        val friendlyIdEncoded = friendlyId
        val entityVersionEncoded = entityVersion

        // friendlyId A1 and entityVersion 7 give api/v1/carassignments/A1/version/7?includeNull=
        // when includeNull is null.
        val url = apiBaseUrl + OPERATION_DELETE.replace("{friendlyId}", "$friendlyIdEncoded").replace("{entityVersion}", "$entityVersionEncoded") + queryParams

        val headers = mutableListOf<NameValuePair>()

        headers.add(NameValuePair("Authorization", "Bearer $token"))

        val body: HttpHelper.HttpResponse
        body = getHttpHelper().delete(url, *headers.toTypedArray())

        // The response body is not parsed for deletions.
        body.stream

        result.httpCode = body.code

        return result
    }

    /**
     * POSTs one model's JSON to the check-in path; the reply is wrapped like create's.
     */
    @Throws(IOException::class, JSONException::class)
    fun checkIn(token: String, carAssignment: CarAssignmentModel, includeNull: Boolean?): ApiResponseWrapper
    {
        var result = ApiResponseWrapper()

        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        queryParams = queryParams + "?" + "includeNull=${includeNullStr}"

        val url = "${apiBaseUrl}$OPERATION_CHECK_IN" + queryParams

        val headers = mutableListOf<NameValuePair>()

        headers.add(NameValuePair("Authorization", "Bearer $token"))

        val bodyContent = carAssignment.toJson().toString()

        val body: HttpHelper.HttpResponse
        body = getHttpHelper().post(url, bodyContent, *headers.toTypedArray())

        val bodyStr = StreamHelper.inputStreamToString(body.stream, Charsets.UTF_8)
        if (!bodyStr.isNullOrEmpty())
        {
            if (JsonHelper.isJsonValid(bodyStr))
            {
                val responseWrapper = ApiResponseWrapper(
                    JSONObject(bodyStr),object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return CarAssignmentModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return CarAssignmentModel.fromJsonArray(jsonArray)
                        }
                    }
                )

                result = responseWrapper
            }
        }

        result.httpCode = body.code

        return result
    }

    /**
     * Counterpart of checkIn, but uses PUT on its own path; both send the full model JSON.
     */
    @Throws(IOException::class, JSONException::class)
    fun checkOut(token: String, carAssignment: CarAssignmentModel, includeNull: Boolean?): ApiResponseWrapper
    {
        var result = ApiResponseWrapper()

        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        queryParams = queryParams + "?" + "includeNull=${includeNullStr}"

        val url = "${apiBaseUrl}$OPERATION_CHECK_OUT" + queryParams

        val headers = mutableListOf<NameValuePair>()

        headers.add(NameValuePair("Authorization", "Bearer $token"))

        val bodyContent = carAssignment.toJson().toString()

        val body: HttpHelper.HttpResponse
        body = getHttpHelper().put(url, bodyContent, *headers.toTypedArray())

        val bodyStr = StreamHelper.inputStreamToString(body.stream, Charsets.UTF_8)
        if (!bodyStr.isNullOrEmpty())
        {
            if (JsonHelper.isJsonValid(bodyStr))
            {
                val responseWrapper = ApiResponseWrapper(
                    JSONObject(bodyStr),object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return CarAssignmentModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return CarAssignmentModel.fromJsonArray(jsonArray)
                        }
                    }
                )

                result = responseWrapper
            }
        }

        result.httpCode = body.code

        return result
    }

    /**
     * GET with no identifying argument: only the bearer token and includeNull go with the request.
     */
    @Throws(IOException::class, JSONException::class)
    fun getCarAssignmentStatus(token: String, includeNull: Boolean?): ApiResponseWrapper
    {
        var result = ApiResponseWrapper()

        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        queryParams = queryParams + "?" + "includeNull=${includeNullStr}"

        val url = "${apiBaseUrl}$OPERATION_GET_CAR_ASSIGNMENT_STATUS" + queryParams

        val headers = mutableListOf<NameValuePair>()

        headers.add(NameValuePair("Authorization", "Bearer $token"))

        val body: HttpHelper.HttpResponse
        body = getHttpHelper().get(url, *headers.toTypedArray())

        val bodyStr = StreamHelper.inputStreamToString(body.stream, Charsets.UTF_8)
        if (!bodyStr.isNullOrEmpty())
        {
            if (JsonHelper.isJsonValid(bodyStr))
            {
                val responseWrapper = ApiResponseWrapper(
                    JSONObject(bodyStr),object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return CarAssignmentModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return CarAssignmentModel.fromJsonArray(jsonArray)
                        }
                    }
                )

                result = responseWrapper
            }
        }

        result.httpCode = body.code

        return result
    }

    /**
     * POST with no content; the plate and the user name travel in the query instead.
     */
    @Throws(IOException::class, JSONException::class)
    fun beginCedency(token: String, licensePlate: String, username: String, includeNull: Boolean?): ApiResponseWrapper
    {
        var result = ApiResponseWrapper()

        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        // The key is spelled licenseplate in lower case; plate 12-AB-34, user user1 and
        // includeNull null give ?licenseplate=12-AB-34&username=user1&includeNull=.
        queryParams = queryParams + "?" + "licenseplate=${licensePlate}"
        queryParams = queryParams + "&" + "username=${username}"
        queryParams = queryParams + "&" + "includeNull=${includeNullStr}"

        val url = "${apiBaseUrl}$OPERATION_BEGIN_CEDENCY" + queryParams

        val headers = mutableListOf<NameValuePair>()

        headers.add(NameValuePair("Authorization", "Bearer $token"))

        // No content is sent, because the query string alone carries the input.
        val bodyContent = String()

        val body: HttpHelper.HttpResponse
        body = getHttpHelper().post(url, bodyContent, *headers.toTypedArray())

        val bodyStr = StreamHelper.inputStreamToString(body.stream, Charsets.UTF_8)
        if (!bodyStr.isNullOrEmpty())
        {
            if (JsonHelper.isJsonValid(bodyStr))
            {
                val responseWrapper = ApiResponseWrapper(
                    JSONObject(bodyStr),object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return CarAssignmentModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return CarAssignmentModel.fromJsonArray(jsonArray)
                        }
                    }
                )

                result = responseWrapper
            }
        }

        result.httpCode = body.code

        return result
    }

    /**
     * PUTs the model JSON to the finish path; beginCedency starts the same flow with a POST and
     * query parameters.
     */
    @Throws(IOException::class, JSONException::class)
    fun finishCedency(token: String, carAssignment: CarAssignmentModel, includeNull: Boolean?): ApiResponseWrapper
    {
        var result = ApiResponseWrapper()

        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        queryParams = queryParams + "?" + "includeNull=${includeNullStr}"

        val url = "${apiBaseUrl}$OPERATION_FINISH_CEDENCY" + queryParams

        val headers = mutableListOf<NameValuePair>()

        headers.add(NameValuePair("Authorization", "Bearer $token"))

        val bodyContent = carAssignment.toJson().toString()

        val body: HttpHelper.HttpResponse
        body = getHttpHelper().put(url, bodyContent, *headers.toTypedArray())

        val bodyStr = StreamHelper.inputStreamToString(body.stream, Charsets.UTF_8)
        if (!bodyStr.isNullOrEmpty())
        {
            if (JsonHelper.isJsonValid(bodyStr))
            {
                val responseWrapper = ApiResponseWrapper(
                    JSONObject(bodyStr),object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return CarAssignmentModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return CarAssignmentModel.fromJsonArray(jsonArray)
                        }
                    }
                )

                result = responseWrapper
            }
        }

        result.httpCode = body.code

        return result
    }

    /**
     * GET keyed by plate; the query is ?licenseplate=<plate>&includeNull=<flag or empty>.
     */
    @Throws(IOException::class, JSONException::class)
    fun getCedencyStatus(token: String, licensePlate: String, includeNull: Boolean?): ApiResponseWrapper
    {
        var result = ApiResponseWrapper()

        val includeNullStr = includeNull?.toString() ?: ""

        var queryParams = ""
        queryParams = queryParams + "?" + "licenseplate=${licensePlate}"
        queryParams = queryParams + "&" + "includeNull=${includeNullStr}"

        val url = "${apiBaseUrl}$OPERATION_GET_CEDENCY_STATUS" + queryParams

        val headers = mutableListOf<NameValuePair>()

        headers.add(NameValuePair("Authorization", "Bearer $token"))

        val body: HttpHelper.HttpResponse
        body = getHttpHelper().get(url, *headers.toTypedArray())

        val bodyStr = StreamHelper.inputStreamToString(body.stream, Charsets.UTF_8)
        if (!bodyStr.isNullOrEmpty())
        {
            if (JsonHelper.isJsonValid(bodyStr))
            {
                val responseWrapper = ApiResponseWrapper(
                    JSONObject(bodyStr),object : ApiResponseParser<Any> {
                        override fun fromJsonObject(jsonObject: JSONObject): Any {
                            return CarAssignmentModel(jsonObject)
                        }

                        override fun fromJsonArray(jsonArray: JSONArray): Any {
                            return CarAssignmentModel.fromJsonArray(jsonArray)
                        }
                    }
                )

                result = responseWrapper
            }
        }

        result.httpCode = body.code

        return result
    }

    /**
     * Path templates relative to API_BASE_URL. Braces mark placeholders the methods fill with
     * String.replace, and several paths are shared and told apart only by the HTTP verb.
     */
    companion object
    {
        // Protected, so only this class and its subclasses read it, through the apiBaseUrl getter;
        // its trailing slash is what the relative paths below rely on.
        protected const val API_BASE_URL = "https://epalgesfrotaapi.azurewebsites.net/"
        // Used by getByFriendlyIds with GET and by update with PUT.
        const val OPERATION_GET_BY_FRIENDLY_IDS = "api/v1/carassignments/{friendlyId}"
        // Used by getAll with GET; create and updateAll use the same text with POST and PUT.
        const val OPERATION_GET_ALL = "api/v1/carassignments"
        const val OPERATION_CREATE = "api/v1/carassignments"
        // Only createAll uses this path; updateAll sends its array to the plain collection path.
        const val OPERATION_CREATE_ALL = "api/v1/carassignments/all"
        const val OPERATION_UPDATE = "api/v1/carassignments/{friendlyId}"
        const val OPERATION_UPDATE_ALL = "api/v1/carassignments"
        // Both ids and the version are path segments, so none of them appears in the query string.
        const val OPERATION_UPDATE_FRIENDLY_ID = "api/v1/carassignments/{friendlyId}/friendlyidto/{newFriendlyId}/version/{entityVersion}"
        const val OPERATION_DELETE = "api/v1/carassignments/{friendlyId}/version/{entityVersion}"
        const val OPERATION_CHECK_IN = "api/v1/carcheckin"
        const val OPERATION_CHECK_OUT = "api/v1/carcheckout"
        // Contains a capital S; every path is sent exactly as written here.
        const val OPERATION_GET_CAR_ASSIGNMENT_STATUS = "api/v1/carassignmentStatus"
        const val OPERATION_BEGIN_CEDENCY = "api/v1/begincedency"
        const val OPERATION_FINISH_CEDENCY = "api/v1/finishcedency"
        const val OPERATION_GET_CEDENCY_STATUS = "api/v1/cedencystatus"
    }
}
