/*
 * Holds a shared Room statement that resets IsNew to 0 on every StickerPack row where it is 1;
 * rows holding another nonzero value keep it.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ClearStickerPackNewFlag extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE StickerPack SET IsNew = 0 where IsNew = 1";
    }

    public ClearStickerPackNewFlag(RoomDatabase database) {
        super(database);
    }
}
