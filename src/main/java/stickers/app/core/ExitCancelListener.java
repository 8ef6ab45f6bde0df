package stickers.app.core;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "No" of the exit question: the dialog closes, the screen stays.
 */
public class ExitCancelListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ExitCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
