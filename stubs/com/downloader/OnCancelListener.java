// Stand-in for com.downloader.OnCancelListener (PRDownloader is not served here).
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
