package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerFavoriteUpdate extends e0_2 {
    @Override
    public final String c() {
        // All four values are bound in order: IsFavorite, lastUpdateDate, packId, fileName.
        return "update Sticker set IsFavorite= ?, lastUpdateDate=? where packId=? and fileName=? ";
    }

    public StickerFavoriteUpdate(y_2 database) {
        super(database);
    }
}
