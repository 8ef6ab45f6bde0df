/*
 * Downloads a URL with OkHttp and streams the response body into a BinaryFileWriter, returning the
 * number of bytes written. The Content-Length header is passed along so the writer can report
 * percentage progress. Closing the downloader closes the writer it was built with.
 */
package com.pelridex.stickerapp.net;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.Objects;

import http.OkHttpClient;
import http.Request;
import http.Response;
import http.ResponseBody;

import call.RealCall;

public class BinaryFileDownloader implements AutoCloseable {
    private final OkHttpClient client;
    private final BinaryFileWriter writer;

    public BinaryFileDownloader(OkHttpClient okHttpClient, BinaryFileWriter binaryFileWriter) {
        this.client = okHttpClient;
        this.writer = binaryFileWriter;
    }

    public long download(String str) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(str);
        Request request = builder.build();
        // Executes synchronously on the calling thread, routed through FirebasePerfOkHttpClient.
        Response response = FirebasePerfOkHttpClient.execute(new RealCall(this.client, request, false));

        if (!response.isSuccessful()) {
            // The response is closed before throwing so that its resources are released.
            response.close();
            throw new IOException("Unexpected HTTP response while downloading " + str);
        }
        ResponseBody responseBody = response.body;
        if (responseBody != null) {
            // A missing Content-Length defaults to 1, which makes the reported progress equal to
            // bytes times 100; a non-numeric value makes parseDouble throw NumberFormatException.
            String contentLength = response.header("Content-Length", "1");

            Objects.requireNonNull(contentLength);

            return writer.write(responseBody.source().inputStream(), Double.parseDouble(contentLength));
        }
        throw new IllegalStateException("Response doesn't contain a file");
    }

    @Override
    public void close() throws Exception {
        this.writer.close();
    }
}
