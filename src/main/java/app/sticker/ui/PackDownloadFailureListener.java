package app.sticker.ui;

import com.google.android.gms.tasks.OnFailureListener;
import com.pelridex.stickerapp.data.StickerPack;

import results.FragmentResults;

/**
 * Reports a failed pack download to the calling screen and logs the exception.
 */
public final class PackDownloadFailureListener implements OnFailureListener {
    public final DownloadPackFragment fragment;

    public PackDownloadFailureListener(DownloadPackFragment downloadPackFragment) {
        this.fragment = downloadPackFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        int companion = DownloadPackFragment.COMPANION;
        DownloadPackFragment downloadPackFragment = this.fragment;
        oh.i_2.f(downloadPackFragment, "this$0");
        oh.i_2.f(exc, "exception");
        // The result says camera_result_key = false and carries the pack, which may be null. Any
        // exception here is swallowed so logging below still runs.
        try {
            ah.i_2[] pairs = new ah.i_2[2];
            Boolean result = Boolean.FALSE;
            pairs[0] = new ah.i_2("camera_result_key", result);
            StickerPack pack = downloadPackFragment.pack;
            pairs[1] = new ah.i_2("PACK", pack);
            FragmentResults.setResult(m0.d_2.a(pairs), downloadPackFragment, "download_tag");
            downloadPackFragment.k0(false, false);
        } catch (Exception unused) {
        }
        // Logging has its own try, so a logging failure cannot undo the reported result.
        try {
            gc.e_2.a().b("downloadPack");
            gc.e_2.a().c(exc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
