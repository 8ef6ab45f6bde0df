/*
 * Sets IsFavorite and lastUpdateDate from positions 1 and 2 on the Sticker rows matching packId at
 * 3 and fileName at 4.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerFavoriteUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update Sticker set IsFavorite= ?, lastUpdateDate=? where packId=? and fileName=? ";
    }

    public StickerFavoriteUpdate(RoomDatabase database) {
        super(database);
    }
}
