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

import d.d.c_2;
import d.d.g_2;
import d.f.d.m.h.AppUtils;
import d.h.a.PackLoader;
import d.h.a.ZipExtractor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class DownloadPacksWorker extends Worker {


    public DownloadPacksWorker(Context context, WorkerParameters parms) {
        super(context, parms);
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            // This is null if the input has no PACK_ID. schedulePackDownload always sets it.
            String packId = getInputData().getString("PACK_ID");
            AppUtils.log("DownloadPacksWorker", packId);
            downloadPack(packId);
            FirebaseCrashlytics.getInstance().log("Start DownloadPacksWorker");

            // downloadPack catches its own exceptions, so a failed download still reaches Success
            // here.
            return new ListenableWorker.Result.Success();
        } catch (Exception e) {
            e.printStackTrace();
            return new ListenableWorker.Result.Failure();

        }
    }

    public static void schedulePackDownload(String id) {

        Map<String, Object> inputData = new HashMap<>();
        inputData.put("PACK_ID", id);
        Data data = new Data(inputData);
        Data.toByteArrayInternal(data);
        int mInt = 0;
        // nextInt(15) yields 0 to 14, so after the increment the delay is 1 to 15 minutes.
        int rand=new Random().nextInt(15);
        rand++;
        mInt = rand;

        FirebaseCrashlytics.getInstance().log("scheduleJob " + id);
        FirebaseCrashlytics.getInstance().log("update_random " + String.valueOf(mInt));

        AppUtils.putInt("update_random", mInt);


        // The job waits for a connected network. The pack id is added as a tag and is also the
        // unique work name.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadPacksWorker.class).setInitialDelay(mInt, TimeUnit.MINUTES).addTag(id).setInputData(data).setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()).build();

        // throws IllegalStateException when WorkManager has not been initialized
        WorkManager workManager = WorkManager.getInstance();

        // KEEP means that if work under this pack id is still pending, this request is dropped and
        // the earlier delay applies. The value stored under update_random is written before this
        // call either way.
        workManager.enqueueUniqueWork(id, ExistingWorkPolicy.KEEP, request);


    }


    public final void downloadPack(String id) {

        try {
            g_2.b_2 config = new g_2.b_2();
            config.a = 30000;
            config.e = false;
            config.b = 30000;
            b.b0.t.A0(getApplicationContext(), config.a());
            String u = "https://stickers.example/old_packs/" + id + ".zip";
            downloadZip(u, id);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void downloadZip(String u, String packId) {

        final File zipFile = AppUtils.getZipFile(getApplicationContext());
        String dirPath = zipFile.getParent();
        String fileName = zipFile.getName();


        d.d.p.e_2 request = new d.d.p.e_2(u, dirPath, fileName);
        d.d.p.a_2 downloader = new d.d.p.a_2(request);
        downloader.n = () -> { };
        downloader.o = () -> { };
        downloader.p = () -> { };
        downloader.d(new c_2() {
            @Override
            public void a() {

                try {
                    AppUtils.log(packId, "download done");

                    File outDir = AppUtils.getPackDir(getApplicationContext(), packId);
                    // With no pack directory, the zip is neither extracted nor marked.
                    if (outDir == null) {
                        return;
                    }
                    new ZipExtractor(zipFile.getAbsolutePath(), outDir.getAbsolutePath()).extract();
                    boolean done = false;
                    if (PackLoader.loadPack(getApplicationContext(), packId) != null) {
                        done = true;
                    }

                    // The pack is marked under not_wh_ plus its id only if PackLoader returns a
                    // pack after extraction.
                    if (done) {
                        AppUtils.putBoolean("not_wh_" + packId, true);

                    }


                    if (!done) {
                        AppUtils.log(packId, "Download Problem");
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void b(d.d.a_2 error) {
                // An error is logged only when its a flag is set; otherwise it is ignored.
                if (error.a) {
                    AppUtils.log("Error", error.b);

                }

            }

        });


    }
}
