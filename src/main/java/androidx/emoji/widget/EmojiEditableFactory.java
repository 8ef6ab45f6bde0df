/*
 * Supplies Editable buffers. When the framework class DynamicLayout$ChangeWatcher can be loaded,
 * buffers come from SpannableBuilder.create; otherwise they come from the plain Editable.Factory.
 */
package androidx.emoji.widget;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class EmojiEditableFactory extends Editable.Factory {

    public static final Object LOCK = new Object();

    public static volatile EmojiEditableFactory instance;

    public static Class<?> changeWatcherClass;

    public EmojiEditableFactory() {
        try {
            // With initialize set to false, forName only locates the class and does not run its
            // static initializers. A failure leaves the static field as it was, which is null if
            // the class was never found.
            changeWatcherClass = Class.forName(
                    "android.text.DynamicLayout$ChangeWatcher",
                    false,
                    EmojiEditableFactory.class.getClassLoader()
            );
        } catch (Throwable t) {
        }
    }

    @Override
    public final Editable newEditable(CharSequence source) {
        if (changeWatcherClass != null) {
            return SpannableBuilder.create(
                    changeWatcherClass,
                    source
            );
        } else {
            return super.newEditable(source);
        }
    }
}
