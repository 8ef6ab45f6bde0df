package stickers.app.core;

import android.view.View;

import com.pelridex.stickerapp.StickerPackListPagerActivity;

/**
 * The add button of the tabbed home: a new sticker is made.
 */
public class FabClickListener implements View.OnClickListener {
    private final StickerPackListPagerActivity activity;

    public FabClickListener(StickerPackListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAddAStickers(view);
    }
}
