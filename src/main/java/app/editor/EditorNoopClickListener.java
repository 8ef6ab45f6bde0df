/*
 * Dialog button listener whose onClick only reads EditorFragment.DEFAULT_FLAG into a local and
 * ignores which button fired.
 */
package app.editor;

import android.content.DialogInterface;

import com.pelridex.stickerapp.maker.frg.EditorFragment;

public final class EditorNoopClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = EditorFragment.DEFAULT_FLAG;
    }
}
