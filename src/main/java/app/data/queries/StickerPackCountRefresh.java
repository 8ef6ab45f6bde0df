/*
 * Recomputes stickersCount on StickerPack rows whose identifier is bound at position 1, counting
 * Sticker rows with that packId; no stickers gives 0.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickerPackCountRefresh extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE StickerPack SET stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier ) where identifier=?";
    }

    public StickerPackCountRefresh(RoomDatabase database) {
        super(database);
    }
}
