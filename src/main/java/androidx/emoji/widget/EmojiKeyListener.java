/*
 * Decorates another KeyListener. A Delete or Forward Delete key press is first given to
 * EmojiDeleter.delete, with the forward flag true only for KEYCODE_FORWARD_DEL. When that call
 * reports a change, the meta key state is adjusted and the event is consumed. Otherwise, and for
 * every other key and callback, the wrapped listener handles it.
 */
package androidx.emoji.widget;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import emojitext.EmojiDeleter;
import emojitext.EmojiHandler;

public final class EmojiKeyListener implements KeyListener {
    @NonNull
    public final KeyListener keyListener;

    public EmojiKeyListener(@NonNull KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public int getInputType() {
        return keyListener.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        final Object lock = EmojiHandler.LOCK;
        boolean changed = false;
        switch(keyCode) {
            case KeyEvent.KEYCODE_DEL:
                changed = EmojiDeleter.delete(text, event, false); //delete
                break;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                changed = EmojiDeleter.delete(text, event, true);
                break;
            default:
                break;
        }

        if (changed) {
            // Resets meta state after the handled key press, so a pending Shift does not stay
            // latched for the next key.
            MetaKeyKeyListener.adjustMetaAfterKeypress(text);
            return true;
        }
        // changed is always false at this point, so the result comes from the wrapped listener.
        return changed || keyListener.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return keyListener.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return keyListener.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable text, int states) {
        keyListener.clearMetaKeyState(view, text, states);
    }
}
