/*
 * Click handler that mirrors the given image horizontally by animating its X scale from 1 to -1;
 * any other X scale animates back to 1.
 */
package app.photoeditor;

import android.view.View;

import com.pelridex.stickerapp.maker.views.DrawImageDraweeView;

public final class FlipOnClickListener implements View.OnClickListener {

    public final DrawImageDraweeView view;

    public FlipOnClickListener(DrawImageDraweeView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {

        if (view.getScaleX() == (float)1) {
            view.animate().scaleX((float) -1);
        } else {
            view.animate().scaleX((float) 1);
        }
    }

}
