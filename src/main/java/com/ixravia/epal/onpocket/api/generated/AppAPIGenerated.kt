/*
 * Issues an authenticated GET for an app list. A fixed base URL is joined with a path whose
 * placeholder words are replaced by the arguments, a Bearer header is attached, and the body is
 * read as UTF-8 text. A non-empty, valid JSON body is wrapped with a parser that turns objects or
 * arrays into AppModel. The HTTP status is copied onto whichever wrapper is returned.
 */
package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.model.AppModel

import java.io.IOException

import kotlin.text.Charsets

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class AppAPIGenerated : ApiBase() {

    override var apiBaseUrl: String
        get() = API_BASE_URL

    /**
     * The argument is ignored, so apiBaseUrl always returns the fixed constant.
     */
        set(value) {}


    companion object {

        protected const val API_BASE_URL = "https://appcatalog.example/api/data/"

        /**
         * Template whose words lang, platform and appCode are swapped for the arguments, in that
         * order; replace changes every occurrence of each word.
         */
        const val OPERATION_GET_APP_LIST = "lang/GetAppList/platform/appCode"

    }

    @Throws(IOException::class, JSONException::class)
    fun getAppList(
        token: String,
        lang: String, platform: String, appCode: String
    ) : ApiResponseWrapper {
        var methodResponse = ApiResponseWrapper()

        var path = OPERATION_GET_APP_LIST

        // With lang "pt", platform "android" and appCode "X1", the path becomes
        // "pt/GetAppList/android/X1".
        path = path.replace("lang", lang)
        path = path.replace("platform", platform)
        path = path.replace("appCode", appCode)


        var url = apiBaseUrl + path

        var headers = ArrayList<NameValuePair>()

        // Request Headers
        headers.add(NameValuePair("Authorization", "Bearer $token"))

        var httpHelper  = getHttpHelper()
        var httpMethodResponse = httpHelper.get(url, *headers.toTypedArray())
        var inputStream = httpMethodResponse.getStream()
        var response = StreamHelper.inputStreamToString(inputStream, Charsets.UTF_8)
        // A null body becomes empty text, which then fails the length check below.
        response = response ?: ""

        if (response.length > 0 && JsonHelper.isJsonValid(
                response))
        {
            // The body is parsed as a JSONObject; when this branch is skipped, the caller gets the
            // default-constructed wrapper from the first line.
            methodResponse = ApiResponseWrapper(JSONObject(response), object : ApiResponseParser<Any> {
                    override fun fromJsonObject(jsonObject: JSONObject): Any? {
                        return AppModel(jsonObject)
                    }
                    override fun fromJsonArray(jsonArray: JSONArray): Any? {
                        return AppModel.fromJsonArray(jsonArray)
                    }
                })
        }

        // Runs on both branches, so even an unparsed wrapper carries the status.
        methodResponse.setHttpCode(httpMethodResponse.getCode())

        return methodResponse
    }





}
