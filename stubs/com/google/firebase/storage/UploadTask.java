// Stand-in for com.google.firebase.storage.UploadTask (firebase-storage is not served here):
// copies a local file (a file: URI) into the store as an object. Like the stand-in Firestore's
// writes, uploads stay in this process: the copy is kept in a temporary folder, not among the
// store's files, and later reads of the object (getDownloadUrl, getFile) see it.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    /** Objects uploaded in this process: store path to the copy. */
    static final Map<String, File> UPLOADED = new ConcurrentHashMap<>();

    private final Uri source;
    private final String path;

    UploadTask(Uri source, String path) {
        this.source = source;
        this.path = path;
    }

    public class TaskSnapshot extends StorageTask<TaskSnapshot>.SnapshotBase {
        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            super(null, bytesTransferred, totalByteCount);
        }
    }

    @Override
    TaskSnapshot snapshot(long done, long total) {
        return new TaskSnapshot(done, total);
    }

    void run() {
        try {
            File file = new File(source.getPath());
            if (!"file".equals(source.getScheme()) || !file.isFile()) {
                throw new FileNotFoundException("Cannot read " + source);
            }
            File copy = Files.createTempFile("upload-", "-" + file.getName()).toFile();
            copy.deleteOnExit();
            if (transfer(file, copy)) {
                UPLOADED.put(path, copy);
                succeed(snapshot(file.length(), file.length()));
            }
        } catch (Exception e) {
            fail(e);
        }
    }
}
