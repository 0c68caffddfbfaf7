/*
 * Wraps four HTTP operations of one report service, each built the same way: the operation path is
 * appended to apiBaseUrl, a bearer token header is attached, the request runs through
 * getHttpHelper(), and the reply is read as UTF-8 text. When that text is non-empty valid JSON, it
 * is wrapped in an ApiResponseWrapper together with an anonymous parser that maps a JSON object or
 * array to the model for that operation. Otherwise an empty wrapper is kept. The HTTP status is
 * copied onto whichever wrapper results, so callers get a code even without a parsed body.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.model.AttachmentModel
import com.ixravia.epal.onpocket.api.model.ReportCategoryModel
import com.ixravia.epal.onpocket.api.model.ReportMeModel
import com.ixravia.epal.onpocket.api.model.ReportResultModel
import org.json.JSONArray
import org.json.JSONObject

/*
    Description: Base API operations for ReportMe api.
*/
abstract class ReportMeAPIGenerated : ApiBase()
{
    // region IMPLEMENTATION ### APIBASE ###
    override var apiBaseUrl: String
        get() = ReportMeAPIGenerated.API_BASE_URL
    /**
     * Ignores the value, so apiBaseUrl always returns API_BASE_URL and the base cannot be
     * changed at runtime.
     */
        set(value) {}
    // endregion

    // region MEMBERS
    companion object
    {
        // Operations
        const val OPERATION_ADD_REPORT = "addReport"
        // Brace placeholders are filled by a plain string replace in the matching method; for
        // example, userId u42 yields reports/?author=u42, appended straight after the base URL.
        const val OPERATION_GET_REPORTS = "reports/?author={userId}"
        const val OPERATION_GET_REPORT_ATTACHMENTS = "attachments/?id={reportId}"
        const val OPERATION_GET_REPORT_CATEGORIES = "reportCategories"

        // Protected, so only subclasses can read it. Every operation path is concatenated directly
        // after this value with no separator, so its trailing slash is what keeps paths like
        // addReport a separate URL segment.
        protected const val API_BASE_URL = "https://intranet-api.example/IntraService/api/data/pt/Main/";
    }
    // endregion

    // region OPERATIONS
    fun addReport(token : String, report: ReportMeModel) : ApiResponseWrapper
    {
        // This default wrapper is what gets returned when the body is empty or not valid JSON; in
        // that case only its httpCode is filled in.
        var responseWrapper = ApiResponseWrapper()

        // Build url
        val url = "${apiBaseUrl}${OPERATION_ADD_REPORT}"

        // Build body
        val body = report.toJson().toString()

        // Build headers
        var headers = java.util.ArrayList<NameValuePair>()
        // Content-Type is set only here because this is the one operation that sends a body,
        // namely the model serialized through toJson().
        headers.add(NameValuePair("Authorization", "Bearer $token"))
        headers.add(NameValuePair("Content-Type", "application/json"))

        // Run request and parse returned response
        val response = getHttpHelper().post(url, body, *headers.toTypedArray())
        // A null result from the stream conversion becomes an empty string, which then skips
        // parsing.
        val responseString = StreamHelper
            .inputStreamToString(response.stream, Charsets.UTF_8) ?: ""
        // Both checks must pass before JSONObject is constructed from the text.
        if (responseString.isNotEmpty() && JsonHelper.isJsonValid(responseString)) {
            // Maps a JSON object to one ReportResultModel and a JSON array through
            // ReportResultModel.fromJsonArray; which of the two runs is decided inside
            // ApiResponseWrapper.
            val functionReturn = object : ApiResponseParser<Any>
            {
                override fun fromJsonObject(jsonObject: JSONObject) : Any { return ReportResultModel(jsonObject) }
                override fun fromJsonArray(jsonArray : JSONArray) : Any { return ReportResultModel.fromJsonArray(jsonArray) }
            }
            responseWrapper = ApiResponseWrapper(JSONObject(responseString), functionReturn)
        }

        // Set HTTP return code to return result
        responseWrapper.httpCode = response.code
        // The status code is assigned after any replacement of the wrapper, so it lands on the
        // object actually returned; setting it before the parse branch would be lost when the
        // parsed wrapper replaces the default.
        return responseWrapper;
    }

    /**
     * Fetches the reports of one author by substituting username for {userId} as-is; the reply is
     * parsed as ReportMeModel data.
     */
    fun getReports(token : String, username : String) : ApiResponseWrapper
    {
        var responseWrapper = ApiResponseWrapper()

        // Build url
        val url = "${apiBaseUrl}${OPERATION_GET_REPORTS.replace("{userId}", username)}"

        // Build headers
        var headers = java.util.ArrayList<NameValuePair>()
        // GET requests carry only the Authorization header, since no body is sent.
        headers.add(NameValuePair("Authorization", "Bearer $token"))

        // Run request and parse returned response
        val response = getHttpHelper().get(url, *headers.toTypedArray())
        val responseString = StreamHelper
            .inputStreamToString(response.stream, Charsets.UTF_8) ?: ""
        if (responseString.isNotEmpty() && JsonHelper.isJsonValid(responseString)) {
            val functionReturn = object : ApiResponseParser<Any>
            {
                override fun fromJsonObject(jsonObject: JSONObject) : Any { return ReportMeModel(jsonObject) }
                override fun fromJsonArray(jsonArray : JSONArray) : Any { return ReportMeModel.fromJsonArray(jsonArray) }
            }
            responseWrapper = ApiResponseWrapper(JSONObject(responseString), functionReturn)
        }

        // Set HTTP return code to return result
        responseWrapper.httpCode = response.code
        return responseWrapper;
    }

    /**
     * Same flow as getReports, with reportId placed into the attachments query and AttachmentModel
     * as the parsed type; for reportId 17 the path becomes attachments/?id=17.
     */
    fun getReportAttachments(token : String, reportId : String) : ApiResponseWrapper
    {
        var responseWrapper = ApiResponseWrapper()

        // Build url
        val url = "${apiBaseUrl}${OPERATION_GET_REPORT_ATTACHMENTS.replace("{reportId}", reportId)}"

        // Build headers
        var headers = java.util.ArrayList<NameValuePair>()
        headers.add(NameValuePair("Authorization", "Bearer $token"))

        // Run request and parse returned response
        val response = getHttpHelper().get(url, *headers.toTypedArray())
        val responseString = StreamHelper
            .inputStreamToString(response.stream, Charsets.UTF_8) ?: ""
        if (responseString.isNotEmpty() && JsonHelper.isJsonValid(responseString)) {
            val functionReturn = object : ApiResponseParser<Any>
            {
                override fun fromJsonObject(jsonObject: JSONObject) : Any { return AttachmentModel(jsonObject) }
                override fun fromJsonArray(jsonArray : JSONArray) : Any { return AttachmentModel.fromJsonArray(jsonArray) }
            }
            responseWrapper = ApiResponseWrapper(JSONObject(responseString), functionReturn)
        }

        // Set HTTP return code to return result
        responseWrapper.httpCode = response.code
        return responseWrapper;
    }

    /**
     * Needs only the token because the categories path has no placeholder; replies map to
     * ReportCategoryModel.
     */
    fun getReportCategories(token : String) : ApiResponseWrapper
    {
        var responseWrapper = ApiResponseWrapper()

        // Build url
        val url = "${apiBaseUrl}${OPERATION_GET_REPORT_CATEGORIES}"

        // Build headers
        var headers = java.util.ArrayList<NameValuePair>()
        headers.add(NameValuePair("Authorization", "Bearer $token"))

        // Run request and parse returned response
        val response = getHttpHelper().get(url, *headers.toTypedArray())
        val responseString = StreamHelper
            .inputStreamToString(response.stream, Charsets.UTF_8) ?: ""
        if (responseString.isNotEmpty() && JsonHelper.isJsonValid(responseString)) {
            val functionReturn = object : ApiResponseParser<Any>
            {
                override fun fromJsonObject(jsonObject: JSONObject) : Any { return ReportCategoryModel(jsonObject) }
                override fun fromJsonArray(jsonArray : JSONArray) : Any { return ReportCategoryModel.fromJsonArray(jsonArray) }
            }
            responseWrapper = ApiResponseWrapper(JSONObject(responseString), functionReturn)
        }

        // Set HTTP return code to return result
        responseWrapper.httpCode = response.code
        // Returned for every status code, so a failed call still yields a wrapper whose httpCode
        // tells the caller what happened.
        return responseWrapper;
    }
    // endregion

}
