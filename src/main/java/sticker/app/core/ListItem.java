package sticker.app.core;

import java.util.List;

/**
 * A row of the legacy lists: packs, stickers, tabs, titles, models. It plays the part that
 * com.pelridex.stickerapp.data.RecyclerItem plays for the newer screens, plus the image a row
 * shows.
 */
public interface ListItem {

    /**
     * The image the row shows. Rows that show none (tabs, titles...) keep this null.
     */
    default String getImage() {
        return null;
    }

    /**
     * Null means the item has no genre ids.
     */
    List<Integer> getGenreIds();
}
