/*
 * Cancels the dialog when its button is tapped, which under Android's dialog rules fires its
 * cancel listener and then dismisses it.
 */
package app.coroutines;

import android.content.DialogInterface;

import com.pelridex.stickerapp.activities.HomeActivity;

public final class HomeCancelDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int stepOffset = HomeActivity.stepOffset;
        dialogInterface.cancel();
    }
}
