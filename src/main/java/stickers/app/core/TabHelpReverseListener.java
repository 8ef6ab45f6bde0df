/*
 * Links the two halves of the tab help: attached to the first animator, it starts the animator
 * passed in when that one ends.
 */
package stickers.app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.pelridex.stickerapp.StickerPackListPagerActivity;

/**
 * End of the tab help's first half: the second half starts.
 */
public class TabHelpReverseListener extends AnimatorListenerAdapter {
    private final StickerPackListPagerActivity activity;
    private final ValueAnimator next;

    public TabHelpReverseListener(StickerPackListPagerActivity activity, ValueAnimator next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Starting here means the second scroll begins where the first one stopped.
        next.start();
    }
}
