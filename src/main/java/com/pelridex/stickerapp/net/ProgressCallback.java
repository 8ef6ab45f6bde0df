/*
 * Receives download progress as a percentage of the expected content length.
 */
package com.pelridex.stickerapp.net;

public interface ProgressCallback {
    void onProgress(double progress);
}
