// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage is not served here).
// Objects live in a local store: the object at path p is the file <data>/storage/p, where <data>
// is the folder named by the system property "stubs.data" (default: stubs/data under the working
// directory). Every bucket maps to that one folder.
package com.google.firebase.storage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();

    /** Transfers run here, off the main thread; their listeners are called on the main thread. */
    final Executor executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "storage-stub");
        thread.setDaemon(true);
        return thread;
    });
    private long maxDownloadRetryTimeMillis = 600000L;
    private long maxUploadRetryTimeMillis = 600000L;

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return getInstance("");
    }

    public static synchronized FirebaseStorage getInstance(String url) {
        FirebaseStorage storage = instances.get(url);
        if (storage == null) {
            storage = new FirebaseStorage();
            instances.put(url, storage);
        }
        return storage;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public long getMaxDownloadRetryTimeMillis() {
        return maxDownloadRetryTimeMillis;
    }

    public void setMaxDownloadRetryTimeMillis(long maxTransferRetryMillis) {
        this.maxDownloadRetryTimeMillis = maxTransferRetryMillis;
    }

    public long getMaxUploadRetryTimeMillis() {
        return maxUploadRetryTimeMillis;
    }

    public void setMaxUploadRetryTimeMillis(long maxTransferRetryMillis) {
        this.maxUploadRetryTimeMillis = maxTransferRetryMillis;
    }

    /** The folder that holds the objects. */
    static File storeRoot() {
        return new File(System.getProperty("stubs.data", "stubs/data"), "storage");
    }
}
