/*
 * Confirm handler for the exit question: it dismisses the dialog first, then finishes the activity
 * it holds.
 */
package stickers.app.core;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Yes" of the exit question: the screen ends.
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ExitConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
