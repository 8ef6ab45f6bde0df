/*
 * Reacts only to ON_DESTROY and ignores every other event. On ON_DESTROY it passes the fragment's
 * lifecycleObserver, and then its destinationChangedListener, each to c() on the back stack
 * entry's n field.
 */
package app.sticker.ui;

import com.pelridex.stickerapp.frg.StickerDetailsFragment;

import java.util.Objects;

public final class StickerDetailsDestroyObserver implements androidx.lifecycle.c0_2 {
    public final t1.j_2 savedState;
    public final StickerDetailsFragment fragment;

    public StickerDetailsDestroyObserver(t1.j_2 backStackEntry, StickerDetailsFragment stickerDetailsFragment) {
        this.savedState = backStackEntry;
        this.fragment = stickerDetailsFragment;
    }

    @Override
    public final void b(androidx.lifecycle.e0_2 owner, androidx.lifecycle.v_2.a_2 event) {
        Objects.toString(event);
        if (event == androidx.lifecycle.v_2.a_2.ON_DESTROY) {
            t1.j_2 entry = this.savedState;
            androidx.lifecycle.f0_2 lifecycle = entry.n;
            StickerDetailsFragment stickerDetailsFragment = this.fragment;
            androidx.lifecycle.c0_2 lifecycleObserver = stickerDetailsFragment.lifecycleObserver;
            // Both fields are read from the fragment when the event arrives, not captured when
            // this observer was built.
            oh.i_2.c(lifecycleObserver);
            lifecycle.c(lifecycleObserver);
            androidx.lifecycle.c0_2 destinationChangedListener = stickerDetailsFragment.destinationChangedListener;
            oh.i_2.c(destinationChangedListener);
            entry.n.c(destinationChangedListener);
        }
    }
}
