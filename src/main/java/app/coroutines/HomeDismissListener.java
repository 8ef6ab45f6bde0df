/*
 * When a dialog is dismissed, runs a RateUsPrefCoroutine for the home activity.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.pelridex.stickerapp.activities.HomeActivity;
import com.pelridex.stickerapp.activities.RateUsPrefCoroutine;

public final class HomeDismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;

    public HomeDismissListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int stepOffset = HomeActivity.stepOffset;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // The run happens synchronously on the thread that delivers the dismiss callback, so each
        // dismissal, whether by button, back press or code, triggers it once.
        new RateUsPrefCoroutine(this.activity).run();
    }
}
