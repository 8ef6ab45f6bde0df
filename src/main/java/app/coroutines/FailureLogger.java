/*
 * Failure callback for Play services tasks, with one instance per mode.
 */
package app.coroutines;

import com.google.android.gms.tasks.OnFailureListener;
import com.pelridex.stickerapp.activities.HomeActivity;
import com.pelridex.stickerapp.frg.FavPacksFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FailureLogger implements OnFailureListener {
    public final int mode;

    public FailureLogger(int mode) {
        this.mode = mode;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        // Both branches only check that the exception is non-null, throwing through Intrinsics if
        // it is null, and then return; the mode changes only which parameter name that check
        // reports.
        switch (this.mode) {
            case 0:
                int stepOffset = HomeActivity.stepOffset;
                Intrinsics.checkNotNullParameter(e, "e");
                return;
            default:
                int defaultCode = FavPacksFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(e, "it");
                return;
        }
    }
}
