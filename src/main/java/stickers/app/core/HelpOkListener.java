package stickers.app.core;

import android.app.Activity;
import android.content.DialogInterface;

import d.f.d.m.h.c_2;

/**
 * OK of a help dialog: closes it and does not show the help again.
 */
public class HelpOkListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public HelpOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        c_2.G0("show_help_" + activity.getClass().getSimpleName(), false);
        dialog.dismiss();
    }
}
