/*
 * Mirrors the wrapped image horizontally on each click by animating its scaleX between 1 and -1.
 */
package app.photoeditor;

import android.view.View;

import com.pelridex.stickerapp.maker.views.DrawImageDraweeView;

/**
 * Toggles horizontal flip of the image view.
 */
public final class DrawImageFlipListener implements View.OnClickListener {

    public final DrawImageDraweeView imageView;

    public DrawImageFlipListener(DrawImageDraweeView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Only a scaleX of exactly 1 counts as unflipped; any other value, such as 0.95, animates
        // to 1.
        if (imageView.getScaleX() == 1f) imageView.animate().scaleX(-1);
        else imageView.animate().scaleX(1);
    }
}
