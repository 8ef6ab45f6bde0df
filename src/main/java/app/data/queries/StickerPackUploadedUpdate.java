/*
 * Sets IsUploaded from position 1 on StickerPack rows whose identifier matches position 2;
 * lastUpdateDate is left unchanged here.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackUploadedUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update StickerPack set IsUploaded= ? where identifier=? ";
    }

    public StickerPackUploadedUpdate(RoomDatabase database) {
        super(database);
    }
}
