package stickers.app.core;

import android.app.Activity;

import android.app.Dialog;

/** Closes a help popup after its delay, unless the screen is closing or the popup is gone. */
public class DismissHelpRunnable implements Runnable {
    public final Activity activity;
    public final Dialog dialog;

    public DismissHelpRunnable(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
