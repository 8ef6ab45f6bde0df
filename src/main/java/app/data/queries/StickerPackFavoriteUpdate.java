package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerPackFavoriteUpdate extends e0_2 {
    @Override
    public final String c() {
        // The date comes from SQLite's DateTime(), so only IsFavorite and identifier are bound.
        return "update StickerPack set IsFavorite= ?, lastUpdateDate=DateTime() where identifier=? ";
    }

    public StickerPackFavoriteUpdate(y_2 database) {
        super(database);
    }
}
