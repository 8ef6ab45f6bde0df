/*
 * Adds emoji handling to an EditText when the helper is built. A null view is rejected. An inner
 * holder then registers an EmojiTextWatcher as the view's text-change listener and sets one shared
 * EmojiEditableFactory as the view's editable factory. The factory is created lazily under
 * EmojiEditableFactory.LOCK, so every helper in the process reuses the same instance.
 */
package androidx.emoji.widget;

import android.widget.EditText;

import androidx.annotation.NonNull;

// EditText 的表情符号帮助器
public final class EmojiEditTextHelper {
    public final EditTextHelperInternal internal;
    public int maxEmojiCount = Integer.MAX_VALUE;
    public int emojiCount = 0;

    /**
     * 创建一个包装给定 EditText 的 {@link EmojiEditTextHelper}
     *
     * @param editText   此帮助器将附加到的 EditText。不允许为 null
     */
    public EmojiEditTextHelper(@NonNull EditText editText) {
        if (editText == null) {
            throw new NullPointerException("editText cannot be null");
        }

        internal = new EditTextHelperInternal(editText);
    }

    public static final class EditTextHelperInternal extends EditTextHelperBase {
        public final EditText editText;
        public final EmojiTextWatcher textWatcher;
        public EditTextHelperInternal(@NonNull EditText editText) {
            this.editText = editText;
            textWatcher = new EmojiTextWatcher(editText);
            editText.addTextChangedListener(textWatcher);
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a factory. Because instance is volatile, other threads see the published
            // object fully built.
            if (EmojiEditableFactory.instance == null) {
                synchronized (EmojiEditableFactory.LOCK) {
                    if (EmojiEditableFactory.instance == null) {
                        EmojiEditableFactory.instance = new EmojiEditableFactory();
                    }
                }
            }
            // From here on, the view builds its Editable buffers through
            // EmojiEditableFactory.newEditable.
            editText.setEditableFactory(EmojiEditableFactory.instance);
        }
    }

    public static class EditTextHelperBase {
    }
}
