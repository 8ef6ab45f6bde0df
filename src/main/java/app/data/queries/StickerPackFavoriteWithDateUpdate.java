/*
 * Like StickerPackFavoriteUpdate, but the caller supplies lastUpdateDate at position 2, which
 * moves identifier to position 3.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackFavoriteWithDateUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update StickerPack set IsFavorite= ?, lastUpdateDate=? where identifier=? ";
    }

    public StickerPackFavoriteWithDateUpdate(RoomDatabase database) {
        super(database);
    }
}
