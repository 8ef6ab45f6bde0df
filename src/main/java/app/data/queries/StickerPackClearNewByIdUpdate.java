/*
 * Sets IsNew to 0 on StickerPack rows whose identifier is bound at position 1, whatever IsNew held
 * before.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackClearNewByIdUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update StickerPack set IsNew=0 where identifier=? ";
    }

    public StickerPackClearNewByIdUpdate(RoomDatabase database) {
        super(database);
    }
}
