/*
 * Attaches emoji support to a TextView. The helper rejects a null view, then builds an inner
 * holder that keeps the view together with a new EmojiInputFilter bound to that view. The filter
 * is only created and stored here; nothing in this file adds it to the view's filters.
 */
package androidx.emoji.widget;

import android.widget.TextView;

import androidx.annotation.NonNull;

// TextView 的表情符号帮助器
public final class EmojiTextViewHelper {

    public final TextViewHelperInternal internal;

    /**
     * 创建一个包装给定 TextView 的 {@link EmojiTextViewHelper}。
     *
     * @param textView   此帮助器将附加到的 TextView。 不允许为 null
     */
    public EmojiTextViewHelper(@NonNull TextView textView) {
        super();
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }

        internal = new TextViewHelperInternal(textView);
    }
    // 持有 TextView 及其表情符号输入过滤器
    public static final class TextViewHelperInternal
            extends TextViewHelperBase {
        @NonNull
        public final TextView textView;
        @NonNull
        public final EmojiInputFilter inputFilter;

        public TextViewHelperInternal(@NonNull TextView textView) {
            this.textView = textView;
            this.inputFilter = new EmojiInputFilter(textView);
        }
    }

    public static class TextViewHelperBase {
    }

}
