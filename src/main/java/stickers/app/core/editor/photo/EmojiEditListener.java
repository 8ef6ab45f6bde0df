package stickers.app.core.editor.photo;

import android.view.View;

/**
 * A tap on an emoji layer brings it above the other layers.
 */
public class EmojiEditListener implements MultiTouchListener.EditListener {
    public final PhotoEditor editor;

    public EmojiEditListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onEdit(View view) {
        view.bringToFront();
    }
}
