/*
 * Shows or hides the home screen's floating action button once the button's animation finishes:
 * mode 0 makes it visible and any other mode removes it from layout. Either branch reads the
 * activity's binding, which must be initialized first.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelridex.stickerapp.activities.HomeActivity;

import databinding.ChoosePackBinding;

public final class FabVisibilityRunnable implements Runnable {
    public final int mode;
    public final HomeActivity activity;

    public FabVisibilityRunnable(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        HomeActivity homeActivity = this.activity;
        // NavDestinationListener passes mode 1, so a finished slide there always ends with the
        // button gone.
        switch (mode) {
            case 0:
                int stepOffset = HomeActivity.stepOffset;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                ChoosePackBinding binding = homeActivity.binding;
                if (binding != null) {
                    ((FloatingActionButton) binding.fab).setVisibility(0);
                    return;
                } else {
                    // An unset binding raises Kotlin's uninitialized-property exception in either
                    // mode.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                int offset = HomeActivity.stepOffset;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                ChoosePackBinding binding2 = homeActivity.binding;
                if (binding2 != null) {
                    ((FloatingActionButton) binding2.fab).setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
