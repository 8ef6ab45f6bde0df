package app.stickers.common;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelridex.stickerapp.Sticker;
import com.pelridex.stickerapp.StickersListActivity;

/**
 * A sticker takes one cell of the stickers grid; the emoji header and the "More" row take the
 * whole row.
 */
public class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final StickersListActivity activity;
    private final int spanCount;

    public StickerSpanSizeLookup(StickersListActivity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.items.get(position) instanceof Sticker ? 1 : spanCount;
    }
}
