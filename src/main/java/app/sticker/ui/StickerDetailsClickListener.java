/*
 * A view click listener whose onClick only reads StickerDetailsFragment.DEFAULT_INDEX and leaves
 * all state unchanged.
 */
package app.sticker.ui;

import android.view.View;

import com.pelridex.stickerapp.frg.StickerDetailsFragment;

public final class StickerDetailsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = StickerDetailsFragment.DEFAULT_INDEX;
    }
}
