/*
 * An InputFilter bound to one TextView. While that view reports isInEditMode, the filter hands
 * back the incoming source unchanged; otherwise it calls EmojiCompat.get().
 */
package androidx.emoji.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInputFilter implements InputFilter {
    @NonNull public final TextView textView;

    public EmojiInputFilter(@NonNull TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
        if (!textView.isInEditMode()) {
            EmojiCompat.get();
            throw null;
        }

        return source;
    }
}
