package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerPackFavoriteWithDateUpdate extends e0_2 {
    @Override
    public final String c() {
        // Unlike the DateTime() variant, the date is bound: IsFavorite, lastUpdateDate,
        // identifier.
        return "update StickerPack set IsFavorite= ?, lastUpdateDate=? where identifier=? ";
    }

    public StickerPackFavoriteWithDateUpdate(y_2 database) {
        super(database);
    }
}
