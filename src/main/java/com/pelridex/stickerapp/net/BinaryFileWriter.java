/*
 * Copies an input stream to an output stream in 1024-byte chunks and reports cumulative percentage
 * progress to a ProgressCallback after each chunk. write closes the input stream when it finishes,
 * while the output stream stays open until close is called.
 */
package com.pelridex.stickerapp.net;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BinaryFileWriter implements AutoCloseable {
    private final OutputStream outputStream;
    private final ProgressCallback progressCallback;

    private static final int CHUNK_SIZE = 1024;

    public BinaryFileWriter(OutputStream outputStream, ProgressCallback progressCallback) {
        this.outputStream = outputStream;
        this.progressCallback = progressCallback;
    }

    /**
     * Returns the total byte count, so an empty stream returns 0 with no progress call. With a
     * contentLength of 4096, for example, the first full chunk reports 25.0.
     */
    public long write(InputStream inputStream, double contentLength) throws IOException {
        long downloaded = 0L;
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream)) {
            byte[] data = new byte[CHUNK_SIZE];
            int numBytesRead;

            while ((numBytesRead = bufferedInputStream.read(data)) != -1) {
                // Counts the bytes actually read, which can be fewer than the chunk size.
                downloaded += numBytesRead;
                outputStream.write(data, 0, numBytesRead);
                progressCallback.onProgress((downloaded / contentLength) * 100D);
            }
        }
        return downloaded;
    }

    @Override
    public void close() throws IOException {
        outputStream.close();
    }
}
