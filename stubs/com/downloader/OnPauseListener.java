// Stand-in for com.downloader.OnPauseListener (PRDownloader is not served here).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
