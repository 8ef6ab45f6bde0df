package stickers.app.core;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelridex.stickerapp.MyStickersPackDetailsActivity;
import com.pelridex.stickerapp.Sticker;

/** Grid of an own pack: a sticker takes one cell, any other row (a title) the whole line. */
public class DetailsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MyStickersPackDetailsActivity activity;
    public final int columns;

    public DetailsSpanSizeLookup(MyStickersPackDetailsActivity activity, int columns) {
        this.activity = activity;
        this.columns = columns;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.stickers.get(position) instanceof Sticker ? 1 : columns;
    }
}
