/*
 * OkHttp interceptor that logs each request before it is sent and each response after it arrives,
 * with elapsed time, status and headers, plus the body text for unsuccessful responses that have
 * one.
 */
package com.ixravia.appbase.helper

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor(logHelper: LogHelper) : Interceptor {
    init {
        // The helper is stored in the companion, so every interceptor shares the one passed to the
        // most recently constructed instance.
        LoggingInterceptor.logHelper = logHelper
    }
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val t1 = System.nanoTime()
        logHelper!!.debug("OkHttp",String.format("Sending %s request %s on %s%n%s",
                request.method(), request.url(), chain.connection(), request.headers()))

        val response = chain.proceed(request)

        // The nanosecond difference divided by 1e6 is printed as milliseconds, e.g. 2,500,000 ns
        // shows as 2.5ms.
        val t2 = System.nanoTime()
        // The error body is peeked so that it stays readable for the caller
        logHelper!!.debug("OkHttp",String.format("Received response for %s in %.1fms%n%d %s%s",
                response.request().url(), (t2 - t1) / 1e6, response.code(), response.headers(), if(response.isSuccessful || response.body() == null )"" else response.peekBody(Long.MAX_VALUE).string()))

        return response
    }
    companion object {
        protected var logHelper: LogHelper? = null
    }
}
