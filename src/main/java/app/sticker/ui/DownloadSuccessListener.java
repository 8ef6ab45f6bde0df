/*
 * Runs when a storage file download reports success and uses the fragment's current download task
 * to decide what happens next. A null or cancelled task counts as not running and leads straight
 * to the result-and-dismiss path. A running task whose snapshot task is both successful and
 * complete starts DownloadPackCoroutine on the downloaded file in the fragment's scope. Any other
 * snapshot also ends in result-and-dismiss.
 */
package app.sticker.ui;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageTask;
import com.pelridex.stickerapp.data.StickerPack;

import java.io.File;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Either carries on with DownloadPackCoroutine to process the downloaded file, or hands the pack
 * back through the "download_tag" fragment result and dismisses the dialog.
 */
public final class DownloadSuccessListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    public final DownloadPackFragment owner;
    /**
     * The local file the download was written to; it is passed on only to DownloadPackCoroutine.
     */
    public final File file;

    public DownloadSuccessListener(DownloadPackFragment downloadPackFragment, File file) {
        this.owner = downloadPackFragment;
        this.file = file;
    }

    @Override
    public final void onSuccess(FileDownloadTask.TaskSnapshot snapshot) {
        DownloadPackFragment downloadPackFragment = this.owner;
        File file = this.file;
        FileDownloadTask downloadTask = downloadPackFragment.getDownloadTask();
        boolean running = false;
        // running is true only when a task exists and was not cancelled. For example, a cancelled
        // task makes the listener return the pack instead of processing the file.
        if (downloadTask != null && !downloadTask.isCanceled()) {
            running = true;
        }
        StickerPack pack = downloadPackFragment.getPack();
        if (!running) {
            // A null binding means the view is gone, so no result is sent and nothing is dismissed.
            if (downloadPackFragment.getBinding() == null) {
                return;
            }
            // The bundle carries false under camera_result_key and the fragment's pack under PACK.
            Pair[] pairs = new Pair[]{new Pair("camera_result_key", false), new Pair("PACK", pack)};

            FragmentKt.setFragmentResult(downloadPackFragment, "download_tag", BundleKt.bundleOf(pairs));
            downloadPackFragment.dismiss();
        } else {
            StorageTask<FileDownloadTask.TaskSnapshot> task = snapshot.getTask();
            // Both checks must hold; a task that failed or is still in progress falls through to
            // returning the pack unprocessed.
            if (task.isSuccessful() && task.isComplete()) {
                DownloadPackCoroutine downloadPackCoroutine = new DownloadPackCoroutine(downloadPackFragment, file, null);
                BuildersKt.launch(downloadPackFragment.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> downloadPackCoroutine.invokeSuspend(continuation));
                // No result is set and nothing is dismissed on this path; the dialog stays open
                // while the coroutine works.
                return;
            }
            // Same guard as in the not-running branch: without a view, no result is sent and the
            // dialog is not dismissed.
            if (downloadPackFragment.getBinding() == null) {
                return;
            }

            Pair[] pairs = new Pair[]{new Pair("camera_result_key", false), new Pair("PACK", pack)};

            FragmentKt.setFragmentResult(downloadPackFragment, "download_tag", BundleKt.bundleOf(pairs));
            downloadPackFragment.dismiss();
        }
    }
}
