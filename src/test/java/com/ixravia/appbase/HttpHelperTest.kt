/*
 * Checks HttpHelper against a real HTTP server on the loopback interface. It builds a multipart
 * body and checks its text, then sends a GET that the onpocket.server system property routes to
 * that server. The response is parsed by ApiResponseWrapper through an inline ApiResponseParser.
 * The property is set before the call and cleared in finally, so it does not reach later tests.
 */
package com.ixravia.appbase

import com.ixravia.appbase.api.ApiResponseParser
import com.ixravia.appbase.api.ApiResponseWrapper
import com.ixravia.appbase.entity.NameValuePair
import com.ixravia.appbase.helper.HttpHelper
import com.ixravia.appbase.helper.StreamHelper
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.json.JSONArray
import org.json.JSONObject
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpHelperTest {
    @Test fun multipartBodyCarriesTheJsonDataAndTheParts() {
        val body = HttpHelper.instance.buildMultipartFormRequestBody("""{"id": 7}""", HttpHelper.MultipartFormDataPart("note", "hello"))
        // Writing into an okio Buffer gives the whole encoded body. That includes boundaries and
        // part headers, so only containment is checked.
        val written = Buffer().also { body.writeTo(it) }.readUtf8()
        assertTrue(written.contains("""{"id": 7}""") && written.contains("hello"))
    }

    @Test fun getGoesToStandInServerAndDataIsParsed() {
        // Written on the server's handler thread during the call and read after get returns.
        var seen = ""
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            seen = "${exchange.requestURI} ${exchange.requestHeaders.getFirst("Authorization")}"
            val body = """{"data": [{"name": "a"}, {"name": "b"}]}""".toByteArray()
            // The declared length equals the body size, so the client reads exactly these bytes.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("onpocket.server", "http://localhost:${server.address.port}")
        try {
            val response = HttpHelper.instance.get("https://api.example.test/v1/items?lang=pt", NameValuePair("Authorization", "Bearer t"))
            // When data holds an array, fromJsonArray is what fills wrapper.data, here the list of
            // names.
            val wrapper = ApiResponseWrapper(JSONObject(StreamHelper.inputStreamToString(response.stream)!!), object : ApiResponseParser<Any> {
                override fun fromJsonArray(jsonArray: JSONArray): Any =
                    (0 until jsonArray.length()).map { jsonArray.getJSONObject(it).getString("name") }
                override fun fromJsonObject(jsonObject: JSONObject): Any = jsonObject
            }, response.code)

            // The original host and path arrive as the local server's path, with the query and the
            // Authorization header unchanged.
            assertEquals("/api.example.test/v1/items?lang=pt Bearer t", seen)
            assertEquals(listOf("a", "b"), wrapper.data)
            assertEquals(200, wrapper.httpCode)
        } finally {
            System.clearProperty("onpocket.server")
            // Stops at once, with no grace delay.
            server.stop(0)
        }
    }
}
