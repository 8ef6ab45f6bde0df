// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (no Firebase here): messages
// and exceptions are written to the log only.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recorded exception", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.i("FirebaseCrashlytics", "key " + key + "=" + value);
    }

    /**
     * Only logs the flag and changes nothing, unlike the SDK, which saves and honours it.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.i("FirebaseCrashlytics", "collection enabled " + enabled);
    }
}
