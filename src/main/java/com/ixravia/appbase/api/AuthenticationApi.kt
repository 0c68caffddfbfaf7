/*
 * Requests an OAuth2 token with the client-credentials grant. The form body carries the scope, and
 * the Authorization header carries the client id and secret joined by a colon and Base64-encoded.
 * Both are posted through the HTTP helper inherited from ApiBase. The response stream is read as
 * text and its access_token field becomes the wrapper's data, alongside the HTTP code and etag,
 * with no error, localization or paging set.
 */
package com.ixravia.appbase.api

import com.ixravia.appbase.base.ApiBase
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.helper.Base64Helper
import com.ixravia.appbase.helper.JsonHelper
import com.ixravia.appbase.helper.StreamHelper
import java.io.IOException
import java.text.MessageFormat
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * AuthenticationApi
 */
class AuthenticationApi : ApiBase() {
    /**
     * Means to get OAuth2 bearer token
     * @param tokenUrl URL of the server that provides tokens
     * @param clientSecret OAuth2 client secret
     * @param clientId OAuth2 cliend id
     * @return Bearer token
     */
    @Throws(IOException::class, JSONException::class)
    fun getAccessToken(tokenUrl: String, clientSecret: String, clientId: String, scope: String): ApiResponseWrapper {

        val body = RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded"),
                MessageFormat.format("grant_type=client_credentials&scope={0}", scope))

        val contentTypeNVB = NameValuePair("Content-Type", "application/x-www-form-urlencoded")
        val authHeaderNVB = NameValuePair("Authorization", "basic " + Base64Helper.encode(MessageFormat.format("{0}:{1}", clientId, clientSecret).toByteArray()))

        val response = httpHelper.post(tokenUrl, body, contentTypeNVB, authHeaderNVB)

        val shortData = StreamHelper.inputStreamToString(response.stream)
        // A null or empty body gives a null token instead of a parse error. A non-empty body that
        // is not JSON throws JSONException to the caller.
        val accessToken = if(shortData.isNullOrEmpty()) null else JsonHelper.parseString(JSONObject(shortData), "access_token")
        return ApiResponseWrapper(accessToken, null, null, null, response.code, response.etag)
    }

    /**
     * Always reads as empty and drops any assigned value, since the full token URL is passed to
     * each call.
     */
    override var apiBaseUrl: String
        get() = ""
        set(value) {}
}
