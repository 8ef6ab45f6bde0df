/*
 * Undoes the hide done by BottomPanelHideRunnable in mode 0, making the bottom panel and then the
 * bottom navigation visible. In every other mode it resumes the activity's banner AdView. The
 * activity's binding must already be set for mode 0, while the ad branch tolerates a missing
 * AdView.
 */
package app.coroutines;

import com.google.android.gms.ads.AdView;
import kotlin.jvm.internal.Intrinsics;

import android.widget.FrameLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelridex.stickerapp.activities.HomeActivity;

import databinding.ChoosePackBinding;

public final class BottomPanelShowRunnable implements Runnable {
    public final int mode;
    public final HomeActivity activity;

    public BottomPanelShowRunnable(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 reveals the panels; any other value goes to the ad branch.
        switch (this.mode) {
            case 0:
                int stepOffset = HomeActivity.stepOffset;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ChoosePackBinding binding = this.activity.binding;
                if (binding != null) {
                    FrameLayout frameLayout = (FrameLayout) binding.bottomPanel;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.bottomPanel");
                    // Value 0 is View.VISIBLE; the panel is shown before the navigation bar, and
                    // both reads of binding fail the same way if it is unset.
                    frameLayout.setVisibility(0);
                    ChoosePackBinding binding2 = this.activity.binding;
                    if (binding2 != null) {
                        ((BottomNavigationView) binding2.bottomNavigation).setVisibility(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                int offset = HomeActivity.stepOffset;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                AdView adView = this.activity.mAdView;
                // Without an AdView there is nothing to resume, so the call returns quietly.
                if (adView != null) {
                    adView.resume();
                    return;
                }
                return;
        }
    }
}
