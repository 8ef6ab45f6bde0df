// Stand-in for com.downloader.request.DownloadRequestBuilder (PRDownloader is not served here).
package com.downloader.request;

/**
 * Unlike PRDownloader's builder, this one keeps no headers, priority or per-request timeouts.
 */
public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;
    Object tag;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequestBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
