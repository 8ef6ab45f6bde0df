package com.pelridex.stickerapp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

public class AppIndexingUpdateService extends JobIntentService {

    public static void scheduleIndexing(Context context) {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(context, AppIndexingUpdateService.class);
        // enqueueWork takes the lock, makes the job 42 enqueuer and enqueues the intent.
        enqueueWork(context, componentName, 42, intent);
    }

    /** The first commit gives the job no work beyond being scheduled: it logs its run. */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        d.f.d.m.h.c_2.g("AppIndexing", "update");
    }

}
