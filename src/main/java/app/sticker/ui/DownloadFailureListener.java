/*
 * Handles a failed pack download. While the fragment's binding exists, it shows the
 * error_downloading_pack message through the activity and then calls k0(false, false) on the
 * fragment. An exception thrown while showing the message is swallowed, and k0 is still called
 * afterwards.
 */
package app.sticker.ui;

import com.google.android.gms.tasks.OnFailureListener;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.frg.DownloadMyPackFragment;

import app.stickers.PrefUtils;

public final class DownloadFailureListener implements OnFailureListener {
    public final DownloadMyPackFragment fragment;

    public DownloadFailureListener(DownloadMyPackFragment downloadMyPackFragment) {
        this.fragment = downloadMyPackFragment;
    }

    @Override
    public final void onFailure(Exception exception) {
        DownloadMyPackFragment downloadMyPackFragment = this.fragment;
        int i = DownloadMyPackFragment.defaultIndex;
        oh.i_2.f(downloadMyPackFragment, "this$0");
        oh.i_2.f(exception, "exception");
        try {
            // This return leaves the method from inside the try, so the k0 call at the end is
            // skipped as well as the message.
            if (downloadMyPackFragment.binding == null) {
                return;
            }
            androidx.fragment.app.w_2 activity = downloadMyPackFragment.l();
            if (activity != null) {
                PrefUtils.showMessage(activity, R.string.error_downloading_pack);
            }
        } catch (Exception ignored) {
        }
        // Reached after the message is shown, or after showing it threw, but never when the
        // binding was null.
        downloadMyPackFragment.k0(false, false);
    }
}
