package stickers.app.core.editor;

import android.content.DialogInterface;

import com.pelridex.stickerapp.maker.EditorActivity;
import com.pelridex.stickerapp.maker.EditorState;

import d.f.d.m.h.c_2;

/**
 * "Discard" of the editor's discard dialog: the layers are dropped and the editor closes, as back
 * does when there are no layers.
 */
public class DiscardClickListener implements DialogInterface.OnClickListener {
    private final EditorActivity activity;

    public DiscardClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EditorState.reset();
        c_2.w0(activity);
    }
}
