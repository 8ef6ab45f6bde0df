/*
 * Wraps an InputConnection so that deleting text around the cursor is first offered to
 * EmojiCompat.handleDeleteSurroundingText on the view's editable text. The char-based and
 * code-point-based variants differ only in the final flag passed to that handler.
 */
package androidx.emoji.widget;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final TextView editText;

    public EmojiInputConnection(@NonNull EditText editText, @NonNull InputConnection inputConnection) {
        super(inputConnection, false);
        this.editText = editText;

        EmojiCompat.get();
        throw null;
    }

    @Override
    public boolean deleteSurroundingText(int i, int j) {
        // The || short-circuits, so the wrapped connection is asked to delete only when the emoji
        // handler returns false.
        return EmojiCompat.handleDeleteSurroundingText(this, editText.getEditableText(), i, j, false) ||
                super.deleteSurroundingText(i, j);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int i, int j) {
        return EmojiCompat.handleDeleteSurroundingText(this, editText.getEditableText(), i, j, true) ||
                super.deleteSurroundingTextInCodePoints(i, j);
    }
}
