// Stand-in for com.google.firebase.appindexing.FirebaseUserActions (no Firebase here): logs the
// actions it is given.
package com.google.firebase.appindexing;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUserActions {
    private static FirebaseUserActions instance;

    public static synchronized FirebaseUserActions getInstance() {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    /**
     * Only logs; the real SDK records, and may upload, the action.
     */
    public Task<Void> start(Action action) {
        Log.i("FirebaseUserActions", "start " + action);
        return Tasks.forResult(null);
    }

    public Task<Void> end(Action action) {
        Log.i("FirebaseUserActions", "end " + action);
        return Tasks.forResult(null);
    }
}
