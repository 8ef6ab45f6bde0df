/*
 * Sets IsDownloaded from position 1 and stamps lastUpdateDate with SQLite's DateTime(), the
 * current UTC time as text, on StickerPack rows whose identifier matches position 2.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackDownloadedUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update StickerPack set IsDownloaded= ?, lastUpdateDate=DateTime() where identifier=? ";
    }

    public StickerPackDownloadedUpdate(RoomDatabase database) {
        super(database);
    }
}
