package stickers.app.core;

import android.animation.ValueAnimator;

import com.pelridex.stickerapp.StickerPackListPagerActivity;

/**
 * Tab help, second half: the tab strip scrolls back to the start.
 */
public class TabHelpUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final StickerPackListPagerActivity activity;

    public TabHelpUpdateListener(StickerPackListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.tabLayout.scrollTo((int) animation.getAnimatedValue(), 0);
    }
}
