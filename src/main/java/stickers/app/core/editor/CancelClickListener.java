package stickers.app.core.editor;

import android.content.DialogInterface;

import com.pelridex.stickerapp.maker.EditorActivity;

/**
 * "Cancel" of the editor's discard dialog: the dialog closes and the layers stay.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    private final EditorActivity activity;

    public CancelClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
