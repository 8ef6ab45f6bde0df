/*
 * Hides the home screen's bottom navigation and bottom panel once a slide-out animation ends. In
 * any mode other than 0, it resets the activity's retry counter instead. The mode passed to the
 * constructor picks the branch each time run is called. The views come from the activity's
 * binding, which must be set before run.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import android.widget.FrameLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelridex.stickerapp.activities.HomeActivity;

import databinding.ChoosePackBinding;

public final class BottomPanelHideRunnable implements Runnable {
    public final int mode;
    public final HomeActivity activity;

    public BottomPanelHideRunnable(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 is the hide path used as an animation end action; every other value only zeroes
        // retryCount.
        switch (this.mode) {
            case 0:
                int stepOffset = HomeActivity.stepOffset;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ChoosePackBinding binding = this.activity.binding;
                if (binding != null) {
                    ((BottomNavigationView) binding.bottomNavigation).setVisibility(4);
                    ChoosePackBinding binding2 = this.activity.binding;
                    if (binding2 != null) {
                        FrameLayout frameLayout = (FrameLayout) binding2.bottomPanel;
                        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.bottomPanel");
                        frameLayout.setVisibility(8);
                        return;
                    }
                    // A null binding ends in Kotlin's uninitialized-property exception, so the
                    // throw after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                this.activity.retryCount = 0;
                return;
        }
    }
}
