package app.coroutines;

import android.widget.FrameLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelridex.stickerapp.activities.HomeActivity;

import databinding.ChoosePackBinding;

/**
 * Mode 0 hides the bottom panels after their slide-down. Any other mode only resets retryCount.
 */
public final class BottomPanelHideRunnable implements Runnable {
    public final int mode;
    public final HomeActivity activity;

    public BottomPanelHideRunnable(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                int stepOffset = HomeActivity.stepOffset;
                oh.i_2.f(this.activity, "this$0");
                ChoosePackBinding binding = this.activity.binding;
                if (binding != null) {
                    ((BottomNavigationView) binding.bottomNavigation).setVisibility(4);
                    ChoosePackBinding binding2 = this.activity.binding;
                    if (binding2 != null) {
                        FrameLayout frameLayout = (FrameLayout) binding2.bottomPanel;
                        oh.i_2.e(frameLayout, "binding.bottomPanel");
                        frameLayout.setVisibility(8);
                        return;
                    }
                    oh.i_2.l("binding");
                    throw null;
                }
                oh.i_2.l("binding");
                throw null;
            default:
                // No binding is read here, so this mode cannot throw on an unset binding.
                this.activity.retryCount = 0;
                return;
        }
    }
}
