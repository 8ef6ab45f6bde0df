/*
 * Sends part of a byte array as an OkHttp request body whose declared length is byteCount.
 */
package app.net

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ByteArrayRequestBody(
    private val contentType: MediaType?,
    private val content: ByteArray,
    private val byteCount: Int,
    private val offset: Int,
) : RequestBody() {
    override fun contentLength(): Long {
        return byteCount.toLong()
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    override fun writeTo(sink: BufferedSink) {
        // Writes byteCount bytes from content, starting at offset.
        sink.write(content, offset, byteCount)
    }
}
