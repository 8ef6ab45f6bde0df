package app.photoeditor;

import android.view.View;

import com.pelridex.stickerapp.maker.models.ViewType;
import com.pelridex.stickerapp.maker.views.EditorTextView;

/**
 * Touches on a text view: touch down at the top-left corner (mode 4, the close icon) removes an
 * active text; any touch raises it.
 */
public final class TextDeleteCallback implements EditorTouchListener.TouchActionListener {

    public final PhotoEditor editor;
    public final EditorTextView textView;

    public TextDeleteCallback(PhotoEditor editor, EditorTextView textView) {
        this.editor = editor;
        this.textView = textView;
    }

    @Override
    public void onModeChanged(int mode) {
        if (mode == 4 && textView.active) {
            PhotoEditor.removeView(editor, textView, ViewType.TEXT);
        }
    }

    @Override
    public void onViewTouched(View view) {
        view.bringToFront();
    }

    @Override
    public void onTouchReleased() {
    }
}
