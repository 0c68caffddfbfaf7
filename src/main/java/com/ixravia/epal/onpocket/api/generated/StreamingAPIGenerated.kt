/*
 * Performs one authenticated GET that lists streams. The streaming path is appended to the fixed
 * base URL, a bearer token header is sent through getHttpHelper(), and the UTF-8 reply is parsed
 * into StreamModel data only when it is non-empty valid JSON. The HTTP status is copied onto the
 * returned wrapper, parsed or not.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.model.StreamModel
import org.json.JSONArray
import org.json.JSONObject

/*
    Description: Base API operations for Streaming api.
*/
abstract class StreamingAPIGenerated : ApiBase()
{
    // region IMPLEMENTATION ### APIBASE ###
    override var apiBaseUrl: String
        get() = StreamingAPIGenerated.API_BASE_URL
        set(value) {}
    // endregion

    // region MEMBERS
    companion object
    {
        // Operations
        const val OPERATION_GET_STREAM_LIST = "streaming"

        // Same value as the report API base. The apiBaseUrl setter discards assignments, so
        // changing the endpoint means changing this constant.
        protected const val API_BASE_URL = "https://intranet-api.example/IntraService/api/data/pt/Main/";
    }
    // endregion

    // region OPERATIONS
    fun getStreamList(token : String) : ApiResponseWrapper
    {
        var responseWrapper = ApiResponseWrapper()

        // Build url
        val url = "${apiBaseUrl}${OPERATION_GET_STREAM_LIST}"

        // Build headers
        var headers = java.util.ArrayList<NameValuePair>()
        headers.add(NameValuePair("Authorization", "Bearer $token"))

        // Run request and parse returned response
        val response = getHttpHelper().get(url, *headers.toTypedArray())
        val responseString = StreamHelper
            .inputStreamToString(response.stream, Charsets.UTF_8) ?: ""
        // An empty or invalid body leaves the default wrapper in place, so callers then see only
        // httpCode.
        if (responseString.isNotEmpty() && JsonHelper.isJsonValid(responseString)) {
            val functionReturn = object : ApiResponseParser<Any>
            {
                override fun fromJsonObject(jsonObject: JSONObject) : Any { return StreamModel(jsonObject) }
                override fun fromJsonArray(jsonArray : JSONArray) : Any { return StreamModel.fromJsonArray(jsonArray) }
            }
            responseWrapper = ApiResponseWrapper(JSONObject(responseString), functionReturn)
        }

        // Set HTTP return code to return result
        responseWrapper.httpCode = response.code
        // httpCode is set last so that it reaches the wrapper actually returned.
        return responseWrapper;
    }
    // endregion

}
