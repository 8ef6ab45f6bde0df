package com.pelridex.stickerapp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import b.i.e.f_2;

public class AppIndexingUpdateService extends f_2 {

    public static void scheduleIndexing(Context context) {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(context, AppIndexingUpdateService.class);
        // The enqueue is done while holding the lock on f_2.h. Both calls use the same id, 42.
        synchronized (f_2.h) {
            f_2.h_2 workEnqueuer = f_2.b(context, componentName, true, 42);
            workEnqueuer.b(42);
            workEnqueuer.a(intent);
        }
    }

}
