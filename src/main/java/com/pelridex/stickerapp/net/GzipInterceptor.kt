/*
 * OkHttp interceptor that asks servers for gzip, inflates gzip bodies itself and turns any
 * exception in the chain into a synthetic 400 response instead of throwing. intercept adds the
 * header and proceeds, isGzipped checks the reply, and unzip swaps in a plain body with matching
 * headers.
 */
package com.pelridex.stickerapp.net

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import okio.Buffer
import okio.GzipSource

class GzipInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Captured before the try so the catch block can attach the request to the synthetic
        // response.
        val microsoft = chain.request()
        try {
            val originalRequest = chain.request()
            // Because the caller sets Accept-Encoding itself, OkHttp leaves the body compressed,
            // which is why unzip is needed.
            val headers = originalRequest.headers.newBuilder()
                .add("Accept-Encoding", "gzip")
                .build()
            val request = originalRequest.newBuilder()
                .headers(headers)
                .build()
            val response: Response = chain.proceed(request)
            return if (isGzipped(response)) {
                unzip(response)
            } else {
                response
            }
        } catch (e: Exception) {
            // Network failures are turned into a synthetic 400 response
            val errorMsg = when (e) {
                is SocketTimeoutException -> {
                    "Timeout - Please check your internet connection"
                }
                is UnknownHostException -> {
                    "Unable to make a connection. Please check your internet"
                }
                is ConnectionShutdownException -> {
                    "Connection shutdown. Please check your internet"
                }
                is IOException -> {
                    "Server is unreachable, please try again later."
                }
                is IllegalStateException -> {
                    "${e.message}"
                }
                else -> {
                    "${e.message}"
                }
            }
            // SocketTimeoutException, UnknownHostException and ConnectionShutdownException are all
            // IOException subtypes, so they must be matched before the IOException branch. A
            // corrupt gzip body from unzip also lands here. The body is the exception's toString
            // wrapped in braces.
            return Response.Builder()
                .code(400)
                .message(errorMsg)
                .request(microsoft)
                .protocol(Protocol.HTTP_1_1)
                .body("{${e}}".toResponseBody(null))
                .build()
        }
    }

    /**
     * Reads the whole inflated body into memory, decodes it as UTF-8 and rebuilds it with the
     * original content type; a response without a body is returned as is.
     */
    private fun unzip(response: Response): Response {
        val body: ResponseBody = response.body ?: return response
        val source = GzipSource(body.source())
        val buffer = Buffer()
        source.use { buffer.writeAll(it) }
        val text = buffer.readUtf8()
        val newBody = text.toResponseBody(body.contentType())
        // Both headers describe the compressed bytes, so they no longer hold once the body is
        // replaced.
        val strippedHeaders = response.headers.newBuilder()
            .removeAll("Content-Encoding")
            .removeAll("Content-Length")
            .build()
        return response.newBuilder()
            .headers(strippedHeaders)
            .message(response.message)
            .body(newBody)
            .build()
    }

    private fun isGzipped(response: Response): Boolean {
        // Matches only the exact value "gzip": an absent header, "GZIP" or "gzip, br" all return
        // false and the body passes through untouched.
        return response.header("Content-Encoding", null) != null &&
                response.header("Content-Encoding", null) == "gzip"
    }
}
