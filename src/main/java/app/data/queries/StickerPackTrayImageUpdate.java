/*
 * Sets trayImageUrl from position 1 on StickerPack rows whose identifier matches position 2; no
 * other column changes.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackTrayImageUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update StickerPack set trayImageUrl= ? where identifier=? ";
    }

    public StickerPackTrayImageUpdate(RoomDatabase database) {
        super(database);
    }
}
