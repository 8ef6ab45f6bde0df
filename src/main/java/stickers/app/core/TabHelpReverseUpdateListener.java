package stickers.app.core;

import android.animation.ValueAnimator;

import com.pelridex.stickerapp.StickerPackListPagerActivity;

/**
 * Tab help, first half: the tab strip scrolls out, showing that there are more tabs.
 */
public class TabHelpReverseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final StickerPackListPagerActivity activity;

    public TabHelpReverseUpdateListener(StickerPackListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.tabLayout.scrollTo((int) animation.getAnimatedValue(), 0);
    }
}
