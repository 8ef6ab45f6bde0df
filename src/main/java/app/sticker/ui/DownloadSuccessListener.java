package app.sticker.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.pelridex.stickerapp.data.StickerPack;

import java.io.File;

import extensions.MathUtil;
import kotlin.Pair;

/**
 * Either carries on with DownloadPackCoroutine to process the downloaded file, or hands the pack
 * back through the "download_tag" fragment result and calls k0(false, false).
 */
public final class DownloadSuccessListener implements OnSuccessListener {
    public final DownloadPackFragment owner;
    public final File file;

    public DownloadSuccessListener(DownloadPackFragment downloadPackFragment, File file) {
        this.owner = downloadPackFragment;
        this.file = file;
    }

    @Override
    public final void onSuccess(Object result) {
        com.google.firebase.storage.p_2.b_2 snapshot = (com.google.firebase.storage.b_2.a_2) result;
        int i = DownloadPackFragment.ZERO;
        DownloadPackFragment downloadPackFragment = this.owner;
        File file = this.file;
        oh.i_2.f(downloadPackFragment, "this$0");
        com.google.firebase.storage.p_2 downloadTask = downloadPackFragment.downloadTask;
        boolean running = false;
        // The flag is true only for a stored task that is not cancelled. A null or cancelled task
        // sends the result back at once.
        if (downloadTask != null && !downloadTask.isCanceled()) {
            running = true;
        }
        StickerPack pack = downloadPackFragment.pack;
        if (!running) {
            // A null binding means the view is gone, so no result is sent and k0 is not called.
            if (downloadPackFragment.binding == null) {
                return;
            }
            // camera_result_key is always false here, and PACK carries the fragment's current
            // pack.
            Pair[] pairs = new Pair[]{new Pair("camera_result_key", false), new Pair("PACK", pack)};

            MathUtil.sendFragmentResult(m0.d_2.a(pairs), downloadPackFragment, "download_tag");
            downloadPackFragment.k0(false, false);
        } else {
            snapshot.this$0.getClass();
            com.google.firebase.storage.p_2 task = snapshot.this$0;
            // Only a task that is both successful and complete goes on to process the file. Any
            // other state sends the same result as the non-running path.
            if (task.isSuccessful() && task.isComplete()) {
                DownloadPackCoroutine downloadPackCoroutine = new DownloadPackCoroutine(downloadPackFragment, file, null);
                androidx.activity.o_2.g(downloadPackFragment.scope, null, 0, downloadPackCoroutine, 3);
                return;
            }
            if (downloadPackFragment.binding == null) {
                return;
            }

            Pair[] pairs = new Pair[]{new Pair("camera_result_key", false), new Pair("PACK", pack)};

            MathUtil.sendFragmentResult(m0.d_2.a(pairs), downloadPackFragment, "download_tag");
            downloadPackFragment.k0(false, false);
        }
    }
}
