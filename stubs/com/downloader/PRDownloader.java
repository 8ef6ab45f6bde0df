// Stand-in for com.downloader.PRDownloader (PRDownloader is not served here): downloads a URL into
// a file for real, through OkHttp, on a background thread; listeners are called on the main thread.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        initialize(context, PRDownloaderConfig.newBuilder().build());
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.config = config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Read by the request. */
    public static int readTimeout() {
        return config.readTimeout;
    }

    public static int connectTimeout() {
        return config.connectTimeout;
    }
}
