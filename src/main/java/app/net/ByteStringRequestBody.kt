/*
 * Sends a whole okio ByteString as an OkHttp request body whose declared length is its size;
 * writing consumes nothing, so it can be repeated.
 */
package app.net

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString

class ByteStringRequestBody(private val contentType: MediaType?, private val content: ByteString) : RequestBody() {
    override fun contentLength(): Long {
        return content.size.toLong()
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    override fun writeTo(sink: BufferedSink) {
        sink.write(content)
    }
}
