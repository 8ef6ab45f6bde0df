/*
 * Handles a finished download by checking that the download task is still live and successful. It
 * then hands the downloaded file and the pack's target folder to a background coroutine.
 */
package app.sticker.ui;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.pelridex.stickerapp.frg.DownloadMyPackFragment;

import java.io.File;

public final class PackDownloadSuccessListener implements OnSuccessListener {
    public final DownloadMyPackFragment fragment;
    /**
     * Downloaded file passed on to the coroutine.
     */
    public final File file;

    public PackDownloadSuccessListener(DownloadMyPackFragment downloadMyPackFragment, File file) {
        this.fragment = downloadMyPackFragment;
        this.file = file;
    }

    @Override
    public final void onSuccess(Object obj) {
        com.google.firebase.storage.p_2.b_2 snapshot = (com.google.firebase.storage.b_2.a_2) obj;
        int companion = DownloadMyPackFragment.COMPANION;
        DownloadMyPackFragment downloadMyPackFragment = this.fragment;
        oh.i_2.f(downloadMyPackFragment, "this$0");
        com.google.firebase.storage.p_2 downloadTask = downloadMyPackFragment.downloadTask;
        // A missing or canceled task ends here with k0(false, false). A snapshot that is not both
        // successful and complete falls through both branches and does nothing.
        if (downloadTask == null || downloadTask.isCanceled()) {
            downloadMyPackFragment.k0(false, false);
        } else if (snapshot.this$0.isSuccessful() && snapshot.this$0.isComplete()) {
            Context context = downloadMyPackFragment.n();
            File filesDir;
            String absolutePath;
            // Without a context or files directory there is nowhere to put the pack, so the same
            // k0 call ends the flow.
            if (context != null && (filesDir = context.getFilesDir()) != null) {
                absolutePath = filesDir.getAbsolutePath();
            } else {
                downloadMyPackFragment.k0(false, false);
                return;
            }
            // The pack folder is named by the pack identifier, under the path that q_2.d returns
            // for the files directory and "/stickerpacks".
            String packsDir = androidx.activity.q_2.d(absolutePath, "/stickerpacks");
            String identifier = downloadMyPackFragment.getArgs().pack.getIdentifier();
            File packDir = new File(packsDir, identifier);
            androidx.activity.o_2.g(downloadMyPackFragment.scope, gk.r0_2.b, 0, new DownloadPackCoroutine(this.file, packDir, downloadMyPackFragment, null), 2);
        }
    }
}
