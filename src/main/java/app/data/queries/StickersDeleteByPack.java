/*
 * Deletes every Sticker row whose packId equals position 1, leaving the StickerPack row and its
 * stickersCount as they were.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickersDeleteByPack extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from Sticker where packId=?";
    }

    public StickersDeleteByPack(RoomDatabase database) {
        super(database);
    }
}
