package sticker.app.common;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelridex.stickerapp.Sticker;
import com.pelridex.stickerapp.StickerPackDetailsActivity3;

/**
 * A sticker takes one cell of the pack's grid; any other row (a title) takes the whole row.
 */
public class SpanLookup extends GridLayoutManager.SpanSizeLookup {
    private final StickerPackDetailsActivity3 activity;
    private final int columns;

    public SpanLookup(StickerPackDetailsActivity3 activity, int columns) {
        this.activity = activity;
        this.columns = columns;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.stickers.get(position) instanceof Sticker ? 1 : columns;
    }
}
