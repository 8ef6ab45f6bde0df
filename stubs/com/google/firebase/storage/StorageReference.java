// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage is not served
// here): a path in the local store (see FirebaseStorage).
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String childPath = pathString.replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(storage, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    /** A file: URI of the object in the local store; fails when there is no such object. */
    public Task<Uri> getDownloadUrl() {
        File file = localFile();
        return Tasks.call(storage.executor, () -> {
            if (!file.isFile()) {
                throw new FileNotFoundException("Object does not exist at location: " + path);
            }
            return Uri.fromFile(file);
        });
    }

    /**
     * Copies the object into the file that destinationUri names. The copy starts once the calling
     * main-thread code has returned, so the listeners it adds see all of the progress.
     */
    public FileDownloadTask getFile(Uri destinationUri) {
        FileDownloadTask task = new FileDownloadTask(localFile(), new File(destinationUri.getPath()));
        new Handler(Looper.getMainLooper()).post(() -> storage.executor.execute(task::run));
        return task;
    }

    /**
     * Copies the file that uri names into the local store as this object. The copy starts once
     * the calling main-thread code has returned, so the listeners it adds see all of it.
     */
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask(uri, path);
        new Handler(Looper.getMainLooper()).post(() -> storage.executor.execute(task::run));
        return task;
    }

    private File localFile() {
        File uploaded = UploadTask.UPLOADED.get(path);
        if (uploaded != null) {
            return uploaded;
        }
        return new File(FirebaseStorage.storeRoot(), path);
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
