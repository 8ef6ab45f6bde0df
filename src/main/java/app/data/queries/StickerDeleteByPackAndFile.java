/*
 * Deletes the Sticker rows matching both a packId bound at position 1 and a fileName at position
 * 2; a NULL at either matches nothing.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerDeleteByPackAndFile extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from Sticker where packId=? and fileName=? ";
    }

    public StickerDeleteByPackAndFile(RoomDatabase database) {
        super(database);
    }
}
