/*
 * Kind 17 shows the home screen's bottom panel with a slide animation, and kind 18 hides the crop
 * fragment's size preview. Any other kind does nothing. Both cases run against the target cast
 * from b, so the kind must match the target's type.
 */
package androidx.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelridex.stickerapp.activities.HomeActivity;
import com.pelridex.stickerapp.frg.CropAdjustFragment;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several actions, chosen by the kind given at construction.
public final class l_2 implements Runnable {
    public final int a;
    public final Object b;

    public l_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 17: {
                HomeActivity homeActivity = (HomeActivity) this.b;
                int i10 = HomeActivity.stepOffset;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // A null binding throws an uninitialized-property exception rather than skipping
                // the step; the same check repeats before the animation.
                databinding.ChoosePackBinding choosePackBinding = homeActivity.binding;
                if (choosePackBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bottomPanel = (FrameLayout) choosePackBinding.bottomPanel;
                Intrinsics.checkNotNullExpressionValue(bottomPanel, "binding.bottomPanel");
                // The panel is made visible first (0 is View.VISIBLE) so it is on screen while the
                // container animates back to translationY 0. Start and end runnables built with
                // kind 1 run around the animation.
                bottomPanel.setVisibility(0);
                databinding.ChoosePackBinding choosePackBinding2 = homeActivity.binding;
                if (choosePackBinding2 != null) {
                    ((RelativeLayout) choosePackBinding2.bottomContainer).animate().translationY(0.0f).withStartAction(new app.coroutines.VisibilityRunnable(homeActivity, 1)).withEndAction(new app.coroutines.BottomPanelShowRunnable(homeActivity, 1)).start();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 18: {
                CropAdjustFragment cropAdjustFragment = (CropAdjustFragment) this.b;
                Intrinsics.checkNotNullParameter(cropAdjustFragment, "this$0");
                // Any exception, such as getBinding returning null and failing checkNotNull, is
                // swallowed, so the step then does nothing; 8 is View.GONE.
                try {
                    databinding.CropAdjustBinding cropAdjustBinding = cropAdjustFragment.getBinding();
                    Intrinsics.checkNotNull(cropAdjustBinding);
                    cropAdjustBinding.sizeAdjPreview.setVisibility(8);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }
    }
}
