/*
 * Closes the dialog whose button was tapped by cancelling it, so any cancel listener on that
 * dialog runs before it is dismissed.
 */
package app.coroutines;

import android.content.DialogInterface;

import com.pelridex.stickerapp.activities.HomeActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int stepOffset = HomeActivity.stepOffset;
        dialogInterface.cancel();
    }
}
