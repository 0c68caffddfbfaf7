package com.ixravia.appbase.helper

import com.ixravia.appbase.entity.NameValuePair
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

@Suppress("unused")
/**
 * Simple class that uses OkHttpClient to perform HTTP requests
 */
class HttpHelper private constructor() {

    // Instance of the OkHttp library's client.
    var httpClient: OkHttpClient

    // If GZIP is enabled on the request.
    var isGzipEnabled: Boolean = false

    /**
     * One client is built per HttpHelper and reused by every call, so these 60-second read, write
     * and connect limits apply to all requests. The gzip flag below is read on each request
     * instead.
     */
    init {
        // Initialize and custom the OkHttp library's client
        httpClient = OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .connectTimeout(CONNECTION_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .build()
    }

    /**
     * Holds the status code, the ETag and the body stream of an http response.
     */
    class HttpResponse @Throws(IOException::class) internal constructor(resp: Response) {
        @JvmField var code: Int = resp.code()
        @JvmField var stream: InputStream? = null
        fun getCode(): Int = code
        fun getStream(): InputStream? = stream
        /**
         * This is null when the server sends no ETag header. It can be passed to the next get(url,
         * etag) call.
         */
        var etag: String? = resp.header(ETAG)

        /**
         * The response body is reachable only through this stream, because the Response itself is
         * not kept. Whoever reads the stream should close it so OkHttp can release the connection.
         * A response without a body leaves the stream null.
         */
        init {
            if (resp.body() != null) {
                this.stream = resp.body()!!.byteStream()
                val encoding = resp.header("Content-Encoding")
                if (encoding != null && !resp.body()!!.source().exhausted()) {
                    if ("gzip".equals(encoding.trim(), ignoreCase = true)) {
                        this.stream = GZIPInputStream(this.stream)
                    } else if ("deflate".equals(encoding.trim(), ignoreCase = true)) {
                        this.stream = InflaterInputStream(this.stream)
                    }
                }
            }
        }

        /**
         * This is true for the 304 that a conditional get(url, etag) can return.
         */
        @Suppress("unused")
        fun isNotModified(): Boolean {
            return code == HTTP_CODE_NOT_MODIFIED
        }
    }

    /**
     * Multipart form data part object.
     * Will be built on runtime depending its "body" field.
     */
    class MultipartFormDataPart {
        var name: String
        var value: String
        /**
         * This is null for simple name/value fields and set only by the file-part constructor.
         */
        internal var body: RequestBody? = null

        constructor(name: String, value: String) {
            this.name = name
            this.value = value
        }

        /**
         * @param name the Name of the form data part.
         * @param filename The file name.
         * @param body the content of this part.
         */
        constructor(name: String, filename: String, body: RequestBody) {
            this.name = name
            this.value = filename
            this.body = body
        }

        /**
         * A part without a body becomes a plain text field with value as its content. A part with
         * a body becomes a file part with value as the file name.
         */
        fun populatePart(builder: MultipartBody.Builder) {
            if (this.body == null) {
                builder.addFormDataPart(this.name, this.value)
            } else {
                builder.addFormDataPart(this.name, this.value, this.body!!)
            }
        }
    }

    /**
     * Returns a formatted URL with query string parameters.
     *
     * @param url The source URL to format.
     * @param queryStringParams A [NameValuePair] object with the query string parameters to include.
     * @return The formatted URL.
     */
    fun buildUrl(url: String, vararg queryStringParams: NameValuePair): String {
        // HttpUrl.parse returns null for malformed or non-http(s) URLs. The !! below turns that
        // into a NullPointerException.
        val httpUrl = HttpUrl.parse(url)

        val httpUrlBuilder: HttpUrl.Builder
        httpUrlBuilder = httpUrl!!.newBuilder()

        if (!queryStringParams.isEmpty()) {
            for (item in queryStringParams) {
                httpUrlBuilder.addQueryParameter(item.name, item.value)
            }
        }

        return httpUrlBuilder.build().toString()
    }

    /**
     * Initializes the base [Request.Builder] object.
     *
     * @param url The request URL.
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return The base [Request.Builder] object with the header parameters.
     */
    private fun buildBaseRequest(url: String, vararg headerParams: NameValuePair): Request.Builder {
        val builder = Request.Builder()
                .url(standInServerUrl(url))
        if (!headerParams.isEmpty()) {
            for (item in headerParams) {
                // header() replaces any earlier value with the same name. When the caller passes
                // duplicate names, the last one wins.
                builder.header(item.name, item.value)
            }
        }
        // This runs after the caller's headers, so it replaces any Accept-Encoding the caller
        // passed. When this header is set by hand, OkHttp does not decompress the body itself, so
        // HttpResponse decompresses gzip or deflate bytes into its stream.
        if (isGzipEnabled) {
            builder.header(ACCEPT_ENCODING, GZIP_DEFLATE)
        }
        return builder
    }

    /**
     * Initializes the POST [Request.Builder] object with a JSON content.
     *
     * @param url The request URL to POST the request to.
     * @param jsonContent The JSON content to POST
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return The POST [Request.Builder] object.
     */
    private fun buildPost(url: String, jsonContent: String, vararg headerParams: NameValuePair): Request.Builder {
        // The string body is sent with the JSON media type and then follows the same path as a
        // prepared body.
        return this.buildPost(url, buildJsonRequestBody(jsonContent), *headerParams)
    }

    /**
     * Initializes the POST [Request.Builder] object.
     *
     * @param url The request URL to POST the request to.
     * @param body The content body to POST.
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return The POST [Request.Builder] object.
     */
    private fun buildPost(url: String, body: RequestBody, vararg headerParams: NameValuePair): Request.Builder {
        val builder = buildBaseRequest(url, *headerParams)
        // The base request carries the URL and headers. Only the method and body are added here.
        builder.post(body)
        return builder
    }

    /**
     * Initializes the GET [Request.Builder] object.
     *
     * @param url The request URL to GET the request to.
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return The GET [Request.Builder] object.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun buildGet(url: String, vararg headerParams: NameValuePair): Request.Builder {
        // Request.Builder defaults to GET, so the base request needs nothing more.
        return buildBaseRequest(url, *headerParams)
    }

    /**
     * Initializes the PUT [Request.Builder] object with a JSON content.
     *
     * @param url The request URL to PUT the request to.
     * @param jsonContent The JSON content to PUT
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return The PUT [Request.Builder] object.
     */
    private fun buildPut(url: String, jsonContent: String, vararg headerParams: NameValuePair): Request.Builder {
        // The string body is sent with the JSON media type and then follows the same path as a
        // prepared body.
        return this.buildPut(url, buildJsonRequestBody(jsonContent), *headerParams)
    }

    /**
     * Initializes the PUT [Request.Builder] object.
     *
     * @param url The request URL to PUT the request to.
     * @param body The content body to PUT.
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return The PUT [Request.Builder] object.
     */
    private fun buildPut(url: String, body: RequestBody, vararg headerParams: NameValuePair): Request.Builder {
        val builder = buildBaseRequest(url, *headerParams)
        builder.put(body)
        return builder
    }

    /**
     * Initializes the DELETE [Request.Builder] object.
     *
     * @param url The request URL to DELETE the request to.
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return The DELETE [Request.Builder] object.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun buildDelete(url: String, vararg headerParams: NameValuePair): Request.Builder {
        val builder = buildBaseRequest(url, *headerParams)
        // This sends DELETE without a request body.
        builder.delete()
        return builder
    }

    /**
     * POST synchronous request to a URL with a prepared body and returns a [HttpResponse] object with the results.
     *
     * @param url The URL to POST the request to.
     * @param body The body to be sent.
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return Returns a [HttpResponse] object with the results.
     * @throws IOException If the request could not be executed.
     */
    @Throws(IOException::class, UnknownServiceException::class, UnknownHostException::class)
    fun post(url: String, body: RequestBody, vararg headerParams: NameValuePair): HttpResponse {
        val builder = buildPost(url, body, *headerParams)
        return this.post(builder)
    }

    /**
     * POST synchronous request to a URL with a JSON content and returns a [HttpResponse] object with the results.
     *
     * @param url The URL to POST the request to.
     * @param jsonContent The JSON content to POST
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return Returns a [HttpResponse] object with the results.
     * @throws IOException If the request could not be executed.
     */
    @Throws(IOException::class, UnknownServiceException::class, UnknownHostException::class)
    fun post(url: String, jsonContent: String, vararg headerParams: NameValuePair): HttpResponse {
        val builder = buildPost(url, jsonContent, *headerParams)
        return this.post(builder)
    }

    /**
     * POST synchronous request to a URL and returns a [HttpResponse] object with the results.
     *
     * @param requestBuilder The request builder that contains all the needed info to complete the request.
     * @return Returns a [HttpResponse] object with the results.
     * @throws IOException If the request could not be executed.
     */
    @Throws(IOException::class, UnknownServiceException::class, UnknownHostException::class)
    private fun post(requestBuilder: Request.Builder): HttpResponse {
        // Perform the actual POST request.
        val postResponse = httpClient.newCall(requestBuilder.build()).execute()
        // execute() blocks the calling thread, and on Android it cannot run on the main thread.
        // Only network or I/O failures throw. Error status codes such as 404 or 500 come back in
        // HttpResponse.code.
        return HttpResponse(postResponse)
    }

    /**
     * PUT synchronous request to a URL with a prepared body and returns a [HttpResponse] object with the results.
     *
     * @param url The URL to PUT the request to.
     * @param body The body to be sent.
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return Returns a [HttpResponse] object with the results.
     * @throws IOException If the request could not be executed.
     */
    @Throws(IOException::class, UnknownServiceException::class, UnknownHostException::class)
    fun put(url: String, body: RequestBody, vararg headerParams: NameValuePair): HttpResponse {
        val builder = buildPut(url, body, *headerParams)
        return this.put(builder)
    }

    /**
     * PUT synchronous request to a URL with a JSON content and returns a [HttpResponse] object with the results.
     *
     * @param url The URL to PUT the request to.
     * @param jsonContent The JSON content to PUT
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return Returns a [HttpResponse] object with the results.
     * @throws IOException If the request could not be executed.
     */
    @Throws(IOException::class, UnknownServiceException::class, UnknownHostException::class)
    fun put(url: String, jsonContent: String, vararg headerParams: NameValuePair): HttpResponse {
        val builder = buildPut(url, jsonContent, *headerParams)
        return this.put(builder)
    }

    /**
     * PUT synchronous request to a URL and returns a [HttpResponse] object with the results.
     *
     * @param requestBuilder The request builder that contains all the needed info to complete the request.
     * @return Returns a [HttpResponse] object with the results.
     * @throws IOException If the request could not be executed.
     */
    @Throws(IOException::class, UnknownServiceException::class, UnknownHostException::class)
    private fun put(requestBuilder: Request.Builder): HttpResponse {
        // Perform the actual PUT request.
        val putResponse = httpClient.newCall(requestBuilder.build()).execute()
        return HttpResponse(putResponse)
    }

    /**
     * GET synchronous request to a URL and returns a [HttpResponse] object with the results.
     *
     * @param url The URL to GET the request to.
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return Returns a [HttpResponse] object with the results.
     * @throws IOException If the request could not be executed.
     */
    @Throws(IOException::class, UnknownServiceException::class, UnknownHostException::class)
    operator fun get(url: String, vararg headerParams: NameValuePair): HttpResponse {
        // Declared as an operator, so helper[url] or helper[url, header] also performs a GET.
        val builder = buildGet(url, *headerParams)
        val request = builder.build()

        // Perform the actual GET request.
        val getResponse = httpClient.newCall(request).execute()
        return HttpResponse(getResponse)
    }

    /**
     * GET synchronous request to a URL with a HEAD If-None-Match header and returns a [HttpResponse] object with the results.
     *
     * @param url The URL to GET the request to.
     * @param etag The tag to add to the HEAD If-None-Match header.
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return Returns a [HttpResponse] object with the results.
     * @throws IOException If the request could not be executed.
     */
    @Throws(IOException::class, UnknownServiceException::class, UnknownHostException::class)
    fun get(url: String, etag: String?, vararg headerParams: NameValuePair): HttpResponse {
        val builder = buildGet(url, *headerParams)
        // A null or empty etag sends a plain GET. With a matching tag the server may answer 304
        // with no body, which isNotModified() detects.
        if (!etag.isNullOrEmpty()) {
            builder.header(IF_NONE_MATCH, etag)
        }
        val request = builder.build()

        // Perform the actual GET request.
        val getResponse = httpClient.newCall(request).execute()
        return HttpResponse(getResponse)
    }

    /**
     * DELETE synchronous request to a URL and returns a [HttpResponse] object with the results.
     *
     * @param url The URL to DELETE the request to.
     * @param headerParams A [NameValuePair] object with optional header parameters to add to the request.
     * @return Returns a [HttpResponse] object with the results.
     * @throws IOException If the request could not be executed.
     */
    @Throws(IOException::class, UnknownServiceException::class)
    fun delete(url: String, vararg headerParams: NameValuePair): HttpResponse {
        val builder = buildDelete(url, *headerParams)
        val request = builder.build()

        // Perform the actual DELETE request.
        val deleteResponse = httpClient.newCall(request).execute()
        return HttpResponse(deleteResponse)
    }

    // REQUEST BODY BUILDERS

    companion object {

        /**
         * Java system property naming a stand-in server (e.g. "http://127.0.0.1:54321").
         */
        const val SERVER_PROPERTY = "onpocket.server"

        /**
         * When [SERVER_PROPERTY] is set, a URL scheme://host[:port]/path?query is sent to
         * ${onpocket.server}/host/path?query instead.
         */
        fun standInServerUrl(url: String): String {
            val server = System.getProperty(SERVER_PROPERTY) ?: return url
            val httpUrl = HttpUrl.parse(url) ?: return url
            val query = httpUrl.encodedQuery()?.let { "?$it" } ?: ""
            return "${server.trimEnd('/')}/${httpUrl.host()}${httpUrl.encodedPath()}$query"
        }

        // HTTP Constants
        const val HTTP_CODE_ACCEPTED = 202       // HTTP Response code "202 Accepted"
        const val HTTP_CODE_BAD_GATEWAY = 502    // HTTP Response code "502 Bad Gateway"
        const val HTTP_CODE_BAD_METHOD = 405     // HTTP Response code "405 Bad Method"
        const val HTTP_CODE_BAD_REQUEST = 400    // HTTP Response code "400 Bad Request"
        const val HTTP_CODE_CLIENT_TIMEOUT = 408 // HTTP Response code "408 Client Timeout"
        const val HTTP_CODE_CONFLICT = 409       // HTTP Response code "409 Conflict"
        const val HTTP_CODE_CREATED = 201        // HTTP Response code "201 Created"
        const val HTTP_CODE_ENTITY_TOO_LARGE = 413  // HTTP Response code "413 Entity Too Large"
        const val HTTP_CODE_FORBIDDEN = 403      // HTTP Response code "403 Forbidden"
        const val HTTP_CODE_GATEWAY_TIMEOUT = 504 // HTTP Response code "504 Gateway Timeout"
        const val HTTP_CODE_GONE = 410           // HTTP Response code "410 Gone"
        const val HTTP_CODE_INTERNAL_ERROR = 500 // HTTP Response code "500 Internal Error"
        const val HTTP_CODE_LENGTH_REQUIRED = 411// HTTP Response code "411 Length Required"
        const val HTTP_CODE_MOVED_PERM = 301     // HTTP Response code "301 Moved Permanently"
        const val HTTP_CODE_MOVED_TEMP = 302     // HTTP Response code "302 Moved Temporarily"
        const val HTTP_CODE_MULT_CHOICE = 300    // HTTP Response code "300 Multiple Choices"
        const val HTTP_CODE_NO_CONTENT = 204     // HTTP Response code "204 No Content"
        const val HTTP_CODE_NOT_ACCEPTABLE = 406 // HTTP Response code "406 Not Acceptable"
        const val HTTP_CODE_NOT_FOUND = 404      // HTTP Response code "404 Not Found"
        const val HTTP_CODE_NOT_AUTHORITATIVE = 203 // HTTP Response code "203 Non Authoritative Info"
        const val HTTP_CODE_NOT_IMPLEMENTED = 501 // HTTP Response code "501 Not Implemented"
        const val HTTP_CODE_NOT_MODIFIED = 304   // HTTP Response code "304 Not Modified"
        const val HTTP_CODE_OK = 200             // HTTP Response code "200 OK"
        const val HTTP_CODE_PAYMENT_REQUIRED = 402  // HTTP Response code "402 Payment Required"
        const val HTTP_CODE_PARTIAL = 206        // HTTP Response code "206 Partial"
        const val HTTP_CODE_PRECON_FAILED = 412  // HTTP Response code "412 Precondition Failed"
        const val HTTP_CODE_PROXY_AUTH = 407     // HTTP Response code "407 Proxy Authentication"
        const val HTTP_CODE_REQ_TOO_LONG = 414   // HTTP Response code "414 Request Too Long"
        const val HTTP_CODE_RESET = 205          // HTTP Response code "205 Reset"
        const val HTTP_CODE_SEE_OTHER = 303      // HTTP Response code "303 See Other"
        const val HTTP_CODE_UNAUTHORIZED = 401   // HTTP Response code "401 Unauthorized"
        const val HTTP_CODE_UNAVAILABLE = 503    // HTTP Response code "503 Unavailable"
        const val HTTP_CODE_UNSUPPORTED_TYPE = 415  // HTTP Response code "415 Unsupported Type"
        const val HTTP_CODE_USE_PROXY = 305      // HTTP Response code "305 Use Proxy"
        const val HTTP_CODE_VERSION = 505        // HTTP Response code "505 Version Not Supported"
        private const val GZIP_DEFLATE = "gzip, deflate"
        private const val CONNECTION_TIMEOUT = 60 // The default connection timeout in seconds.
        private const val ETAG = "ETag"
        private const val READ_TIMEOUT = 60      // The default HTTP read timeout in seconds.
        private const val WRITE_TIMEOUT = 60     // The default write timeout in seconds.
        private const val ACCEPT_ENCODING = "Accept-Encoding" // Request header - "Accept-Encoding".
        private const val AUTHORIZATION   = "Authorization" // Request header - "Authorization".
        private const val IF_NONE_MATCH = "If-None-Match"
        private const val USER_AGENT      = "User-Agent" // Request header - "User-Agent".

        // MediaTypes (or MIME Types)
        val JSON_MEDIA_TYPE: MediaType? = MediaType.parse("application/json; charset=utf-8") // MediaType for JSON data.

        const val UTF8 = "UTF-8"
        const val TAG = "HttpHelper"

        var logHelper: LogHelper = LogHelper.instance
        private var addedLoggingInterceptor = false

        /**
         * This is the shared instance, since the constructor is private. Its client and its
         * isGzipEnabled flag are seen by every user of this helper.
         */
        var instance: HttpHelper = HttpHelper()
    }

    /**
     * Initializes the request body with a JSON content.
     *
     * @param jsonContent The JSON content to POST
     * @return The request body with the JSON content.
     */
    fun buildJsonRequestBody(jsonContent: String): RequestBody {
        // Because the media type names charset=utf-8, the string is encoded as UTF-8.
        return RequestBody.create(JSON_MEDIA_TYPE, jsonContent)
    }

    /**
     * Builds a multipart form request body with the given parts.
     *
     * @param jsonContent A JSON string with additional data
     * @param parts A collection of MultipartFormDataPart to be added.
     * @return A request body with all the given parts.
     */
    fun buildMultipartFormRequestBody(jsonContent: String, vararg parts: MultipartFormDataPart): RequestBody {
        // FORM gives the multipart/form-data content type. The JSON data comes first, then the
        // parts in the order given.
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addPart(buildJsonRequestBody(jsonContent))

        for (part in parts) {
            part.populatePart(builder)
        }
        return builder.build()
    }
}
