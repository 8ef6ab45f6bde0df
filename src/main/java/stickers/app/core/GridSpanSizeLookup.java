package stickers.app.core;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import sticker.app.core.ListItem;

/**
 * Spans of the legacy grids: packs, emoji rows, More, titles and promos take the whole row;
 * stickers, images, tabs and emojis one cell.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final List<? extends ListItem> items;
    private final int spanCount;

    public GridSpanSizeLookup(Object host, List<? extends ListItem> items, int spanCount) {
        this.items = items;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        if (position < 0 || position >= items.size()) {
            return 1;
        }
        switch (StickerAdapter.typeOf(items.get(position))) {
            case StickerAdapter.TYPE_STICKER:
            case StickerAdapter.TYPE_IMAGE:
            case StickerAdapter.TYPE_TAB:
            case StickerAdapter.TYPE_EMOJI:
                return 1;
            default:
                return spanCount;
        }
    }
}
