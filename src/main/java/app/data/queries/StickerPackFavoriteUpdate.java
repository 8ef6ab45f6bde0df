/*
 * Sets IsFavorite from position 1 and lastUpdateDate to SQLite's current UTC DateTime() text on
 * StickerPack rows whose identifier is bound at position 2.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackFavoriteUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update StickerPack set IsFavorite= ?, lastUpdateDate=DateTime() where identifier=? ";
    }

    public StickerPackFavoriteUpdate(RoomDatabase database) {
        super(database);
    }
}
