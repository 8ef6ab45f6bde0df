/*
 * Replaces the User-Agent header on each request with one built from the app's process and package
 * names, a fixed version, the Android release, language, SIM country and device model. Any
 * exception thrown while doing so or by the rest of the chain is caught and returned as a
 * synthetic HTTP 400 response whose message depends on the exception type.
 */
package com.pelridex.stickerapp.net

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class UserAgentInterceptor(private val simLang:String, val lang:String, val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        try {
            val processName = context.applicationInfo.processName
            val packageName = context.applicationInfo.packageName
            val releaseVersion = android.os.Build.VERSION.RELEASE

            // Underscores become hyphens, so a value like en_US is sent as en-US.
            val language = lang.replace("_", "-")

            // An empty SIM value is sent as the literal NULL.
            val simCountryIso =
                    if (simLang.isNotEmpty()) simLang
                    else "NULL"

            val deviceModel = android.os.Build.MODEL

            val WA_VERSION = "WASticker 3.0.58"
            val V_CODE = "58"

            // Formatted but not used; the header below is assembled separately
            val customUserAgent = java.lang.String.format(
                    "%s/%s (Linux; U; Android %s; %s; occ-%s; %s)",
                    "com.example.app", WA_VERSION, releaseVersion, lang.replace("_", "-"), if (simLang.isEmpty()) "NULL" else simLang, deviceModel)

                // header replaces any existing User-Agent value rather than adding a second one.
                val request = original.newBuilder().header("User-Agent", "$processName/$packageName/com.example.app/$WA_VERSION/$V_CODE  (Linux; U; Android $releaseVersion; $language; occ-$simCountryIso; $deviceModel)").build()
                return chain.proceed(request)
        } catch (e: Exception) {
            // Failures are turned into a synthetic 400 response instead of being thrown
            val r_ = "{" + e.toString() + "}"
            // SocketTimeoutException, UnknownHostException and ConnectionShutdownException are
            // IOException subclasses, so their branches must stay above the IOException branch or
            // they would get its generic message.
            val theMessage: String = when (e) {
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
                    e.message.toString()
                }
            }
            // Callers see this as an unsuccessful response with code 400, the chosen message, and
            // a body holding the exception text in braces with no media type.
            return Response.Builder()
                    .request(original)
                    .protocol(Protocol.HTTP_1_1)
                    .code(400)
                    .message(theMessage)
                    .body(r_.toResponseBody(null))
                    .build()
        }
    }
}
