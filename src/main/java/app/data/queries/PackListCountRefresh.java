/*
 * Recomputes packsCount on every PackList row as the number of StickerPack identifiers whose
 * listId equals that list's Id; a list with no packs gets 0.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class PackListCountRefresh extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE PackList SET packsCount = (SELECT COUNT(StickerPack.identifier) FROM StickerPack WHERE StickerPack.listId = PackList.Id )";
    }

    public PackListCountRefresh(RoomDatabase database) {
        super(database);
    }
}
