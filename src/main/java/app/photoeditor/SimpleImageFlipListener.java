/*
 * Click handler that flips a drawee view left to right by animating its scaleX.
 */
package app.photoeditor;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Toggle horizontal flip on a Fresco view.
 */
public final class SimpleImageFlipListener implements View.OnClickListener {

    public final SimpleDraweeView imageView;

    public SimpleImageFlipListener(SimpleDraweeView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // A scaleX of exactly 1 goes to -1; every other value animates back to 1.
        if (imageView.getScaleX() == 1f) imageView.animate().scaleX(-1);
        else imageView.animate().scaleX(1);
    }
}
