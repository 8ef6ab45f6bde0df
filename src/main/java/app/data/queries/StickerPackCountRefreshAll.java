/*
 * Recomputes stickersCount on every StickerPack row from the number of Sticker rows whose packId
 * equals its identifier; a pack without stickers gets 0.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackCountRefreshAll extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE StickerPack SET stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier )";
    }

    public StickerPackCountRefreshAll(RoomDatabase database) {
        super(database);
    }
}
