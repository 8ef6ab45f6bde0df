package app.coroutines;

import android.content.DialogInterface;

/**
 * Only records the tapped row in selection.a. Nothing is applied until another button reads that
 * value.
 */
public final class SelectedIndexListener implements DialogInterface.OnClickListener {
    public final oh.w_2 selection;

    public SelectedIndexListener(oh.w_2 selection) {
        this.selection = selection;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.selection.a = which;
    }
}
