/*
 * Downloads a sticker pack archive in the background, unpacks it and marks the pack as ready.
 * schedulePackDownload enqueues one unique WorkManager job per pack id, with a random delay and a
 * network constraint. When the job runs, doWork reads the id, downloadPack configures
 * PRDownloader, and downloadZip starts the asynchronous transfer. The worker thread then blocks on
 * a one-count latch that the download callbacks or an early exception release, and the volatile
 * flag they set decides between success and retry.
 */
package com.pelridex.stickerapp.wrk;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.request.DownloadRequest;

import stickers.common.util.AppUtils;
import stickers.app.core.PackRepository;
import stickers.app.core.ZipExtractor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DownloadPacksWorker extends Worker {

    /**
     * The count is one, so whichever of the cancel, error or completion callbacks, or the catch in
     * downloadPack, counts down first releases doWork.
     */
    private final CountDownLatch downloadLatch = new CountDownLatch(1);
    /**
     * Written on the downloader's callback thread and read by the worker thread after the latch
     * opens; it is true only when the extracted pack loads.
     */
    private volatile boolean downloadSucceeded = false;


    public DownloadPacksWorker(Context context, WorkerParameters parms) {
        super(context, parms);
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            String packId = getInputData().getString("PACK_ID");
            AppUtils.log("DownloadPacksWorker", packId);
            downloadPack(packId);
            FirebaseCrashlytics.getInstance().log("Start DownloadPacksWorker");
            // Waits with no timeout, so the worker stays busy until a callback or the setup catch
            // counts down.
            downloadLatch.await();

            // downloadPack catches its own exceptions; a failed download or extraction is retried.
            if (!downloadSucceeded) {
                return new ListenableWorker.Result.Retry();
            }
            return new ListenableWorker.Result.Success();
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only if something throws before or during the wait, such as an interrupt;
            // unlike download failures, this is not retried.
            return new ListenableWorker.Result.Failure();

        }
    }

    public static void schedulePackDownload(String id) {

        Map<String, Object> inputData = new HashMap<>();
        inputData.put("PACK_ID", id);
        Data data = new Data(inputData);
        Data.toByteArrayInternal(data);
        int mInt = 0;
        // nextInt(15) gives 0 to 14 and the increment shifts it to 1 to 15, so a draw of 0 delays
        // the job by one minute and a draw of 14 by fifteen.
        int rand=new Random().nextInt(15);
        rand++;
        mInt = rand;

        FirebaseCrashlytics.getInstance().log("scheduleJob " + id);
        FirebaseCrashlytics.getInstance().log("update_random " + String.valueOf(mInt));

        AppUtils.putInt("update_random", mInt);


        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadPacksWorker.class).setInitialDelay(mInt, TimeUnit.MINUTES).addTag(id).setInputData(data).setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()).build();

        // throws IllegalStateException when WorkManager has not been initialized
        WorkManager workManager = WorkManager.getInstance();

        // The pack id doubles as the unique work name, so with KEEP a second request for a pack
        // that is already queued or running is dropped.
        workManager.enqueueUniqueWork(id, ExistingWorkPolicy.KEEP, request);


    }


    public final void downloadPack(String id) {

        try {
            PRDownloaderConfig.Builder config = PRDownloaderConfig.newBuilder();
            config.setReadTimeout(30000);
            config.setDatabaseEnabled(false);
            config.setConnectTimeout(30000);
            // Initialised on every run, with 30-second read and connect timeouts and no persisted
            // resume state.
            PRDownloader.initialize(getApplicationContext(), config.build());
            String u = "https://stickers.example/old_packs/" + id + ".zip";
            downloadZip(u, id);

        } catch (Exception e) {
            e.printStackTrace();
            // Releases the latch when setup fails so doWork does not wait forever;
            // downloadSucceeded stays false.
            downloadLatch.countDown();
        }
    }


    public final void downloadZip(String u, String packId) {

        final File zipFile = AppUtils.getZipFile(getApplicationContext());
        // PRDownloader takes a directory and a file name rather than a File, so the target path is
        // split here.
        String dirPath = zipFile.getParent();
        String fileName = zipFile.getName();


        DownloadRequest downloader = PRDownloader.download(u, dirPath, fileName).build();
        downloader.setOnStartOrResumeListener(() -> { });
        downloader.setOnPauseListener(() -> { });
        downloader.setOnCancelListener(downloadLatch::countDown);
        downloader.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {

                try {
                    AppUtils.log(packId, "download done");

                    File outDir = AppUtils.getPackDir(getApplicationContext(), packId);
                    if (outDir == null) {
                        // The finally block still counts down, so the worker retries with the flag
                        // still false.
                        return;
                    }
                    new ZipExtractor(zipFile.getAbsolutePath(), outDir.getAbsolutePath()).extract();
                    boolean done = false;
                    // A pack counts as installed only if the repository can load it from the
                    // extracted files.
                    if (PackRepository.loadPack(getApplicationContext(), packId) != null) {
                        done = true;
                    }

                    if (done) {
                        // Persisted per pack under a key built by prefixing the pack id.
                        AppUtils.putBoolean("not_wh_" + packId, true);
                        downloadSucceeded = true;
                    }


                    if (!done) {
                        AppUtils.log(packId, "Download Problem");
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every exit from the callback, including the early returns and
                    // extraction exceptions.
                    downloadLatch.countDown();
                }


            }

            @Override
            public void onError(Error error) {
                // An error is logged only when it is a server error; otherwise it is ignored.
                if (error.isServerError()) {
                    AppUtils.log("Error", error.getServerErrorMessage());

                }
                // Every error releases the latch and leaves the flag false, so the job is retried.
                downloadLatch.countDown();

            }

        });


    }
}
