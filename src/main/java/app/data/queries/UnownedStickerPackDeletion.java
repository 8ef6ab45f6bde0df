/*
 * Deletes StickerPack rows whose publisherOwner is the literal '-' and whose isDownloaded is 0,
 * with no parameters; downloaded packs stay.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UnownedStickerPackDeletion extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from StickerPack where publisherOwner='-' and isDownloaded=0";
    }

    public UnownedStickerPackDeletion(RoomDatabase database) {
        super(database);
    }
}
