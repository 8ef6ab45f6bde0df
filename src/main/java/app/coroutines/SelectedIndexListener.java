package app.coroutines;

import android.content.DialogInterface;

/**
 * Only records the tapped row in selection.element. Nothing is applied until another button reads that
 * value.
 */
public final class SelectedIndexListener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.internal.Ref.IntRef selection;

    public SelectedIndexListener(kotlin.jvm.internal.Ref.IntRef selection) {
        this.selection = selection;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.selection.element = which;
    }
}
