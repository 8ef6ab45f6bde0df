/*
 * Sets the home screen's ad container visibility after an animation: mode 0 makes it invisible and
 * pauses the banner AdView, and any other mode makes it visible again. Both paths need the
 * activity's binding to be initialized and throw otherwise.
 */
package app.coroutines;

import com.google.android.gms.ads.AdView;
import kotlin.jvm.internal.Intrinsics;

import android.widget.RelativeLayout;

import com.pelridex.stickerapp.activities.HomeActivity;

import databinding.ChoosePackBinding;

public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final HomeActivity activity;

    public VisibilityRunnable(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                int stepOffset = HomeActivity.stepOffset;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ChoosePackBinding binding = this.activity.binding;
                if (binding != null) {
                    ((RelativeLayout) binding.adContainer).setVisibility(4);
                    AdView adView = this.activity.mAdView;
                    if (adView != null) {
                        adView.pause();
                        return;
                    }
                    return;
                }
                // An unset binding gives Kotlin's uninitialized-property exception, so the throw
                // after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                int offset = HomeActivity.stepOffset;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ChoosePackBinding binding2 = this.activity.binding;
                if (binding2 != null) {
                    ((RelativeLayout) binding2.adContainer).setVisibility(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
