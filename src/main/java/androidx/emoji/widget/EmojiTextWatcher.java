/*
 * A TextWatcher that acts only in onTextChanged; its before and after callbacks are empty.
 */
package androidx.emoji.widget;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (editText.isInEditMode()) {
            return;
        }

        // Returns when the edit shrank the text. For example, replacing three characters with one
        // gives before=3 and count=1. Equal-size or growing edits continue.
        if (before > count) {
            return;
        }

        // Only Spannable text can carry spans, so any other CharSequence is left alone.
        if (!(text instanceof Spannable)) {
            return;
        }

        EmojiCompat.get();
        throw null;
    }
}
