/*
 * Binds a StickerPack's identifier into a delete of the matching StickerPack row. Room's handle()
 * calls bind per entity and totals the rows removed.
 */
package app.data.queries;

import com.pelridex.stickerapp.data.StickerPack;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StickerPackDeletion extends EntityDeletionOrUpdateAdapter<Object> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `StickerPack` WHERE `identifier` = ?";
    }

    public StickerPackDeletion(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // Only the identifier is read from the pack; since identifier = NULL is never true in SQL,
        // a pack without one deletes nothing.
        StickerPack s = (StickerPack) entity;
        // A null identifier goes to bindNull and never reaches bindString.
        if (s.getIdentifier() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, s.getIdentifier());
        }
    }
}
