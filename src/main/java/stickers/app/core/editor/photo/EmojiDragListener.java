package stickers.app.core.editor.photo;

import android.view.View;

/**
 * While an emoji layer is dragged the delete button shows in place of the edit toolbar; dropped
 * on the delete button, the layer is removed.
 */
public class EmojiDragListener implements MultiTouchListener.DragListener {
    public final PhotoEditor editor;

    public EmojiDragListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onDragStarted(View view) {
        if (editor.deleteView != null) {
            editor.deleteView.setVisibility(View.VISIBLE);
        }
        if (editor.editToolbar != null) {
            editor.editToolbar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDragEnded(View view, boolean overDelete) {
        if (editor.deleteView != null) {
            editor.deleteView.setVisibility(View.GONE);
        }
        if (editor.editToolbar != null) {
            editor.editToolbar.setVisibility(View.VISIBLE);
        }
        if (overDelete) {
            editor.removeView(view);
        }
    }
}
