// Stand-in for com.google.firebase.storage.FileDownloadTask (firebase-storage is not served
// here): copies an object of the local store into a file, reporting progress as it goes.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileNotFoundException;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    private final File source;
    private final File destination;

    FileDownloadTask(File source, File destination) {
        this.source = source;
        this.destination = destination;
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
            if (!source.isFile()) {
                // A missing object reaches fail as a FileNotFoundException here, where Firebase
                // Storage fails the task with a StorageException whose code is
                // ERROR_OBJECT_NOT_FOUND.
                throw new FileNotFoundException("Object does not exist at location: " + source);
            }
            File parent = destination.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            if (transfer(source, destination)) {
                succeed(snapshot(source.length(), source.length()));
            }
        } catch (Exception e) {
            fail(e);
        }
    }
}
