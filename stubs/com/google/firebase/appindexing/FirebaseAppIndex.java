// Stand-in for com.google.firebase.appindexing.FirebaseAppIndex (no Firebase here): logs the items
// it is given.
package com.google.firebase.appindexing;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAppIndex {
    private static FirebaseAppIndex instance;

    public static synchronized FirebaseAppIndex getInstance() {
        if (instance == null) {
            instance = new FirebaseAppIndex();
        }
        return instance;
    }

    /**
     * Only logs; the real SDK stores these items in the on-device index.
     */
    public Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            Log.i("FirebaseAppIndex", "update " + indexable);
        }
        return Tasks.forResult(null);
    }
}
