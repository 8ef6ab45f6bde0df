/*
 * Sets IsDownloaded from position 1 on StickersCollection rows whose packageID matches position 2;
 * StickerPackDownloadedUpdate handles the StickerPack table.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickersCollectionDownloadedUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update StickersCollection set IsDownloaded= ? where packageID=? ";
    }

    public StickersCollectionDownloadedUpdate(RoomDatabase database) {
        super(database);
    }
}
