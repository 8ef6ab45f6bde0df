// Stand-in for com.google.firebase.storage.StorageTask (firebase-storage is not served here): a
// transfer of the local store that runs off the main thread and reports its progress, success and
// failure to listeners on the main thread. Cancelling fails the task, as in Firebase.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Keeps the outcome in a TaskCompletionSource and forwards every success, failure and completion
 * listener and every result query to that task. Progress listeners are held here instead, and each
 * snapshot from transfer is posted to them on the main looper. A subclass supplies snapshot() and
 * calls transfer, then succeed or fail. The canceled flag set by cancel stops the copy loop
 * between chunks.
 */
public abstract class StorageTask<ResultT extends StorageTask.ProvideError> extends Task<ResultT> {
    private final TaskCompletionSource<ResultT> source = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super ResultT>> progressListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    volatile boolean canceled;

    public interface ProvideError {
        Exception getError();
    }

    public class SnapshotBase implements ProvideError {
        private final Exception error;
        private final long bytesTransferred;
        private final long totalByteCount;

        public SnapshotBase(Exception error, long bytesTransferred, long totalByteCount) {
            this.error = error;
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        public StorageTask<ResultT> getTask() {
            return StorageTask.this;
        }

        @Override
        public Exception getError() {
            return error;
        }
    }

    /** A snapshot of this task after done of total bytes. */
    abstract ResultT snapshot(long done, long total);

    /** Copies from into to, reporting progress after each chunk; false when cancelled on the way. */
    boolean transfer(File from, File to) throws IOException {
        long total = from.length();
        long done = 0;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while (!canceled && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                reportProgress(snapshot(done, total));
            }
        }
        return !canceled;
    }

    /** Passes a snapshot to the progress listeners on the main thread. */
    void reportProgress(ResultT snapshot) {
        for (OnProgressListener<? super ResultT> listener : progressListeners) {
            mainHandler.post(() -> listener.onProgress(snapshot));
        }
    }

    void succeed(ResultT snapshot) {
        source.trySetResult(snapshot);
    }

    void fail(Exception error) {
        source.trySetException(error);
    }

    public boolean cancel() {
        if (isComplete()) {
            return false;
        }
        canceled = true;
        // Firebase fails a cancelled task with a StorageException whose code is ERROR_CANCELED.
        // This stub fails it with a plain CancellationException, so failure listeners that test
        // for StorageException find none.
        if (!source.trySetException(new CancellationException("The operation was cancelled."))) {
            canceled = false;
            return false;
        }
        return true;
    }

    public boolean isInProgress() {
        return !isComplete();
    }

    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        progressListeners.add(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Activity activity, OnSuccessListener<? super ResultT> listener) {
        source.getTask().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        source.getTask().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Activity activity, OnFailureListener listener) {
        source.getTask().addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        source.getTask().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        source.getTask().addOnCompleteListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnCompleteListener(Activity activity, OnCompleteListener<ResultT> listener) {
        source.getTask().addOnCompleteListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnCompleteListener(Executor executor, OnCompleteListener<ResultT> listener) {
        source.getTask().addOnCompleteListener(executor, listener);
        return this;
    }

    @Override
    public <ContinuationResultT> Task<ContinuationResultT> continueWithTask(
            com.google.android.gms.tasks.Continuation<ResultT, Task<ContinuationResultT>> continuation) {
        return source.getTask().continueWithTask(continuation);
    }

    @Override
    public boolean isComplete() {
        return source.getTask().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return source.getTask().isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public ResultT getResult() {
        return source.getTask().getResult();
    }

    @Override
    public <X extends Throwable> ResultT getResult(Class<X> exceptionType) throws X {
        return source.getTask().getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return source.getTask().getException();
    }
}
