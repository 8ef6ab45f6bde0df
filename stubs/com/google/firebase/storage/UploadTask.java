// Stand-in for com.google.firebase.storage.UploadTask (firebase-storage is not served here):
// copies a local file (a file: URI) into the store as an object. Like the stand-in Firestore's
// writes, uploads stay in this process: the copy is kept in a temporary folder, not among the
// store's files, and later reads of the object (getDownloadUrl, getFile) see it.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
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
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(Exception error, long bytesTransferred, long totalByteCount) {
            super(error);
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    void run() {
        try {
            File file = new File(source.getPath());
            if (!"file".equals(source.getScheme()) || !file.isFile()) {
                throw new FileNotFoundException("Cannot read " + source);
            }
            long total = file.length();
            long done = 0;
            File copy = Files.createTempFile("upload-", "-" + file.getName()).toFile();
            copy.deleteOnExit();
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while (!canceled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    reportProgress(new TaskSnapshot(null, done, total));
                }
            }
            if (!canceled) {
                UPLOADED.put(path, copy);
                succeed(new TaskSnapshot(null, done, total));
            }
        } catch (Exception e) {
            fail(e);
        }
    }
}
