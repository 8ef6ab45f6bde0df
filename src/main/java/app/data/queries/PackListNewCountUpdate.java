/*
 * Sets NewCount on every PackList row to the number of its StickerPacks, matched by listId, whose
 * IsNew is above 0; lists with none get 0.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class PackListNewCountUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE PackList SET NewCount = (SELECT COUNT(StickerPack.identifier) FROM StickerPack WHERE StickerPack.listId = PackList.Id  and StickerPack.IsNew>0 )";
    }

    public PackListNewCountUpdate(RoomDatabase database) {
        super(database);
    }
}
