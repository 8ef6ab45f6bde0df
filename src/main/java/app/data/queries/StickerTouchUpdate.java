/*
 * Only stamps lastUpdateDate with SQLite's current UTC DateTime() text on Sticker rows matching
 * packId at position 1 and fileName at 2.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerTouchUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update Sticker set   lastUpdateDate=DateTime() where packId=? and fileName=? ";
    }

    public StickerTouchUpdate(RoomDatabase database) {
        super(database);
    }
}
