package app.coroutines;

import android.content.DialogInterface;

import com.pelridex.stickerapp.activities.HomeActivity;
import com.pelridex.stickerapp.activities.RateUsPrefCoroutine;

/**
 * Runs on every dismissal of the dialog, including a cancel. Each time, it hands a
 * RateUsPrefCoroutine for this activity to o_2.g.
 */
public final class HomeDismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;

    public HomeDismissListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int stepOffset = HomeActivity.stepOffset;
        oh.i_2.f(this.activity, "this$0");
        androidx.activity.o_2.g(rb.b_2.B(this.activity), null, 0, new RateUsPrefCoroutine(this.activity, null), 3);
    }
}
