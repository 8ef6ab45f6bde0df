/*
 * Each time the service is started, it works through the sticker pack ids from c_2.W() that are
 * still pending and settles each one. PRDownloader is configured first. Then each pack without a
 * true "not_wh_" flag is tested with PackInstallChecker. An added pack whose folder exists under
 * files/stickerpacks is marked finished, and an added pack without that folder goes to
 * DownloadPacksWorker. All of this runs inside onStartCommand, not onHandleIntent, and one try
 * wraps the whole loop, so an exception skips every pack after it.
 */
package com.pelridex.stickerapp;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelridex.stickerapp.wrk.DownloadPacksWorker;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

import d.f.d.m.h.c_2;
import stickers.app.core.PackInstallChecker;

import java.io.File;
import java.util.ArrayList;

public class AppDownloadPacksService extends IntentService {
    public AppDownloadPacksService() {
        super("AppStartupService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            ArrayList<String> M = (ArrayList<String>) c_2.W();

            PRDownloaderConfig.Builder configBuilder = PRDownloaderConfig.newBuilder();

            // The read and connect timeouts are in milliseconds, so each is 30 seconds.
            configBuilder.setReadTimeout(30000);
            // With the database disabled, PRDownloader keeps no stored record of partial
            // downloads.
            configBuilder.setDatabaseEnabled(false);
            configBuilder.setConnectTimeout(30000);

            PRDownloaderConfig config = configBuilder.build();
            PRDownloader.initialize(getApplicationContext(), config);

            for (String pack : M) {
                // A pack whose "not_wh_" flag is true is skipped on every later start. The flag is
                // set both for finished packs and for packs PackInstallChecker does not report as
                // added.
                if (!c_2.L("not_wh_" + pack, false)) {

                    boolean downloaded = PackInstallChecker.isPackAdded(getApplicationContext(), pack);
                    if (downloaded) {
                        c_2.h(pack, downloaded);
                        // This stays false if building or checking the File throws, which sends
                        // the pack to a new download instead of marking it finished.
                        boolean folderExsists = false;
                        try {
                            File sf = new File(getFilesDir(), "stickerpacks/" + pack);
                            folderExsists = sf.exists();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if (folderExsists) {
                            c_2.G0("not_wh_" + pack, true);
                            c_2.g(pack, "Downloaded");
                        } else {
                            FirebaseCrashlytics.getInstance().log("download old pack: " + pack);
                            // No flag is set on this path, so the pack is checked again on each
                            // later start until its folder exists.
                            DownloadPacksWorker.schedulePackDownload(pack);
                        }
                    } else {
                        c_2.G0("not_wh_" + pack, true);
                    }
                }
            }
        } catch (final Exception e){
            e.printStackTrace();
        }



        return super.onStartCommand(intent, flags, startId);
    }
}
