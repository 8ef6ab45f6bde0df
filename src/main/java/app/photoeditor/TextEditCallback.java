package app.photoeditor;

import com.pelridex.stickerapp.maker.views.EditorTextView;

/**
 * Taps on a text view. A single tap selects it (others are deselected) and reports its style; a
 * double tap or long press asks to edit the text.
 */
public final class TextEditCallback implements EditorTouchListener.TapCallback {

    public final PhotoEditor editor;
    public final EditorTextView textView;

    public TextEditCallback(PhotoEditor editor, EditorTextView textView) {
        this.editor = editor;
        this.textView = textView;
    }

    @Override
    public void onSingleTap() {
        editor.clearActiveViews();
        textView.setActive(true);
        textView.bringToFront();
        if (editor.listener != null) {
            editor.listener.onStyleApplied(textView.getTextStyle());
        }
    }

    @Override
    public void onDoubleTap2() {
        if (editor.listener != null) {
            editor.listener.onTextStyleChanged(textView.getTextStyle());
        }
    }

    @Override
    public void onLongPress2() {
        if (editor.listener != null) {
            editor.listener.onTextStyleChanged(textView.getTextStyle());
        }
    }
}
