// Stand-in for com.downloader.request.DownloadRequest (PRDownloader is not served here): start()
// downloads the URL with OkHttp on a background thread into dirPath/fileName (through a temporary
// file, so a failed download leaves no partial file), reporting progress, completion or the error
// on the main thread. cancel() stops it between chunks.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each start() runs one daemon thread that reads the response in 8 KB chunks into the .temp file
 * and checks the cancel flag before each write. It renames the file into place only when the read
 * finishes uncancelled and no exception is thrown. Every listener call is posted to a main-looper
 * handler.
 */
public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Ids count up per request made in this process, unlike PRDownloader, which derives the id
     * from the URL, folder and file name.
     */
    private final int id = ids.incrementAndGet();
    private volatile boolean cancelled;
    private OnStartOrResumeListener onStartOrResumeListener;
    /**
     * Stored but never called, since this stub has no pause, unlike PRDownloader.
     */
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    public int getDownloadId() {
        return id;
    }

    public int start(OnDownloadListener listener) {
        Thread thread = new Thread(() -> run(listener), "prdownloader-stub");
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    private void run(OnDownloadListener listener) {
        if (onStartOrResumeListener != null) {
            main.post(onStartOrResumeListener::onStartOrResume);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(PRDownloader.readTimeout(), TimeUnit.MILLISECONDS)
                .connectTimeout(PRDownloader.connectTimeout(), TimeUnit.MILLISECONDS)
                .build();
        File target = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".temp");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                Error error = new Error();
                error.setServerError(true);
                error.setServerErrorMessage(response.code() + " " + response.message());
                main.post(() -> listener.onError(error));
                return;
            }
            long total = response.body().contentLength();
            long done = 0;
            new File(dirPath).mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (onProgressListener != null) {
                        Progress progress = new Progress(done, total);
                        main.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            if (cancelled) {
                temp.delete();
                if (onCancelListener != null) {
                    main.post(onCancelListener::onCancel);
                }
                return;
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new java.io.IOException("Cannot move the download to " + target);
            }
            main.post(listener::onDownloadComplete);
        } catch (Exception e) {
            temp.delete();
            Error error = new Error();
            error.setConnectionError(true);
            error.setConnectionException(e);
            main.post(() -> listener.onError(error));
        }
    }
}
