package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.model.NewsModel

import java.io.IOException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * News of the intranet: the full list, the list without images and attachments, and one item
 * (answered as a list of one). Every call sends the token as a Bearer Authorization header.
 */
abstract class NewsAPIGenerated : ApiBase() {

    override var apiBaseUrl : String
        get() = API_BASE_URL
        // The base URL is fixed; assigned values are ignored.
        set(value) {}

    @Throws(IOException::class, JSONException::class)
    open fun news(token: String): ApiResponseWrapper = get(token, OPERATION_GET_NEWS)

    @Throws(IOException::class, JSONException::class)
    open fun newsText(token: String): ApiResponseWrapper = get(token, OPERATION_GET_NEWS_TEXT)

    @Throws(IOException::class, JSONException::class)
    open fun newsItem(token: String, newsId: Long): ApiResponseWrapper =
        get(token, OPERATION_GET_NEWS_ITEM.replace("{newsId}", newsId.toString()))

    @Throws(IOException::class, JSONException::class)
    private fun get(token: String, methodUrl: String): ApiResponseWrapper {
        var result = ApiResponseWrapper()
        val response = httpHelper.get(apiBaseUrl + methodUrl, NameValuePair("Authorization", "Bearer $token"))
        val content = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8) ?: ""
        if (content.isNotEmpty() && JsonHelper.isJsonValid(content))
            result = ApiResponseWrapper(JSONObject(content), object : ApiResponseParser<Any> {
                override fun fromJsonObject(jsonObject: JSONObject): Any = NewsModel(jsonObject)
                override fun fromJsonArray(jsonArray: JSONArray): Any = NewsModel.fromJsonArray(jsonArray)
            })
        // Set on both paths, so callers read the status even when no body was parsed.
        result.httpCode = response.code
        return result
    }

    companion object {
        const val OPERATION_GET_NEWS : String = "news"
        const val OPERATION_GET_NEWS_TEXT : String = "newsText"
        const val OPERATION_GET_NEWS_ITEM : String = "news/{newsId}"
        protected const val API_BASE_URL : String = "https://intranet.example/IntraService/api/data/pt/main/"
    }
}
