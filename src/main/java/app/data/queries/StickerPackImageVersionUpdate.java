/*
 * Writes imageDataVersion from position 1 and always resets isUploaded to 0 on StickerPack rows
 * whose identifier is bound at position 2.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackImageVersionUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update StickerPack set imageDataVersion= ?,isUploaded=0 where identifier=? ";
    }

    public StickerPackImageVersionUpdate(RoomDatabase database) {
        super(database);
    }
}
