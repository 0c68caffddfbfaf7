package com.ixravia.epal.onpocket.api.generated

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import com.ixravia.epal.onpocket.api.model.MagazineModel

import java.io.IOException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Magazines of the intranet: the list, and one magazine with its attachment (answered as a list
 * of one). Every call sends the token as a Bearer Authorization header.
 */
abstract class MagazinesAPIGenerated : ApiBase() {

    override var apiBaseUrl : String
        get() = API_BASE_URL
        // The base URL is fixed; assigned values are ignored.
        set(value) {}

    @Throws(IOException::class, JSONException::class)
    open fun getMagazines(token: String): ApiResponseWrapper = get(token, OPERATION_GET_MAGAZINES)

    @Throws(IOException::class, JSONException::class)
    open fun getMagazineDetail(token: String, magazineId: String): ApiResponseWrapper =
        get(token, OPERATION_GET_MAGAZINE_DETAIL.replace("{magazineId}", magazineId))

    @Throws(IOException::class, JSONException::class)
    private fun get(token: String, methodUrl: String): ApiResponseWrapper {
        var result = ApiResponseWrapper()
        val response = httpHelper.get(apiBaseUrl + methodUrl, NameValuePair("Authorization", "Bearer $token"))
        val content = StreamHelper.inputStreamToString(response.stream, Charsets.UTF_8) ?: ""
        if (content.isNotEmpty() && JsonHelper.isJsonValid(content))
            result = ApiResponseWrapper(JSONObject(content), object : ApiResponseParser<Any> {
                override fun fromJsonObject(jsonObject: JSONObject): Any = MagazineModel(jsonObject)
                override fun fromJsonArray(jsonArray: JSONArray): Any = MagazineModel.fromJsonArray(jsonArray)
            })
        // Set on both paths, so callers read the status even when no body was parsed.
        result.httpCode = response.code
        return result
    }

    companion object {
        const val OPERATION_GET_MAGAZINES : String = "magazines"
        const val OPERATION_GET_MAGAZINE_DETAIL : String = "magazine/{magazineId}"
        protected const val API_BASE_URL : String = "https://intranet.example/IntraService/api/data/pt/main/"
    }
}
