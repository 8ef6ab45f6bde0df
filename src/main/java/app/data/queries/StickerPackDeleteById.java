/*
 * Deletes StickerPack rows whose identifier equals position 1; Sticker rows with that packId are
 * not touched by this statement.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackDeleteById extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from StickerPack where identifier=? ";
    }

    public StickerPackDeleteById(RoomDatabase database) {
        super(database);
    }
}
