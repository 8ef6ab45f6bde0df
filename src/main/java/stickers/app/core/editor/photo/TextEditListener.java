/*
 * Opens the text dialog on the layer's current format when the layer is tapped and, on Done,
 * writes the returned format and its text into the layer's view.
 */
package stickers.app.core.editor.photo;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelridex.stickerapp.maker.views.AutoTextView2;

import stickers.app.core.editor.text.TextEditorDialog;

/**
 * A tap on a text layer opens the text dialog on its format; a new text replaces the layer's.
 */
public class TextEditListener implements MultiTouchListener.EditListener {
    public final PhotoEditor editor;
    public final AutoTextView2 textView;
    public final ImageView imgClose;
    public final ImageView imgEdit;

    public TextEditListener(PhotoEditor editor, AutoTextView2 textView, ImageView imgClose, ImageView imgEdit) {
        this.editor = editor;
        this.textView = textView;
        this.imgClose = imgClose;
        this.imgEdit = imgEdit;
    }

    @Override
    public void onEdit(View view) {
        // editor.context must be an AppCompatActivity, or this cast throws.
        TextEditorDialog dialog = TextEditorDialog.showDialog((AppCompatActivity) editor.context, textView.getTextFormat());
        dialog.textSetListener = textFormat -> {
            // Null means the dialog closed without a new text; the layer keeps its text.
            if (textFormat != null) {
                // The tag holds the plain text.
                textView.setTag(textFormat.text);
                textView.setTextFormat(textFormat);
                textView.requestLayout();
                textView.invalidate();
            }
        };
    }
}
