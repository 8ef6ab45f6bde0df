/*
 * Handles a failed pack download by sending a negative result to whatever listens on the download
 * tag, closing the dialog and reporting the error.
 */
package app.sticker.ui;

import com.google.android.gms.tasks.OnFailureListener;
import com.pelridex.stickerapp.data.StickerPack;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Pair;

public final class PackDownloadFailureListener implements OnFailureListener {
    public final DownloadPackFragment fragment;

    public PackDownloadFailureListener(DownloadPackFragment downloadPackFragment) {
        this.fragment = downloadPackFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        DownloadPackFragment downloadPackFragment = this.fragment;
        // The result bundle carries false under the result key plus the pack, so the receiver can
        // tell which pack failed.
        try {
            Pair[] pairs = new Pair[2];
            Boolean result = Boolean.FALSE;
            pairs[0] = new Pair("camera_result_key", result);
            StickerPack pack = downloadPackFragment.getPack();
            pairs[1] = new Pair("PACK", pack);
            FragmentKt.setFragmentResult(downloadPackFragment, "download_tag", BundleKt.bundleOf(pairs));
            downloadPackFragment.dismiss();
        } catch (Exception unused) {
        }
        // Failures while posting the result or dismissing are swallowed above, so this crash
        // report still runs.
        try {
            FirebaseCrashlytics.getInstance().log("downloadPack");
            FirebaseCrashlytics.getInstance().recordException(exc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
