/*
 * Applies each frame's animated value as the horizontal translation of share_btn2 and
 * download_btn, so both buttons slide together by the same offset from their laid-out places.
 */
package sticker.app.common;

import android.animation.ValueAnimator;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.StickerPackDetailsActivity3;

/**
 * Moves the share and download buttons sideways by the animator's value.
 */
public class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final StickerPackDetailsActivity3 activity;

    public ValueUpdateListener(StickerPackDetailsActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects a float animator, such as one from ValueAnimator.ofFloat. An int
        // animator would throw ClassCastException here.
        float offset = (float) animation.getAnimatedValue();
        activity.findViewById(R.id.share_btn2).setTranslationX(offset);
        activity.findViewById(R.id.download_btn).setTranslationX(offset);
    }
}
