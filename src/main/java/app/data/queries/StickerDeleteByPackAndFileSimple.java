/*
 * Deletes Sticker rows whose packId and fileName equal positions 1 and 2; the SQL is
 * StickerDeleteByPackAndFile's without the trailing space.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerDeleteByPackAndFileSimple extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from Sticker where packId=? and fileName=?";
    }

    public StickerDeleteByPackAndFileSimple(RoomDatabase database) {
        super(database);
    }
}
