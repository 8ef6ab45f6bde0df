/*
 * Binds a Sticker's id into a delete of the Sticker row with that id. Room's handle() calls bind
 * per entity and returns how many rows were removed.
 */
package app.data.queries;

import com.pelridex.stickerapp.data.Sticker;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StickerDeletion extends EntityDeletionOrUpdateAdapter<Object> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `Sticker` WHERE `id` = ?";
    }

    public StickerDeletion(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // Only the id is read, so the other fields of the passed Sticker play no part in which row
        // goes.
        Sticker s = (Sticker) entity;
        // Position 1 is the only placeholder in createQuery().
        stmt.bindLong(1, s.getId());
    }
}
