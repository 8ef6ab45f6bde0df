/*
 * Binds a PackList into an UPDATE that rewrites all nine columns of the PackList row whose Id
 * matches. Room's handle() acquires the statement, calls bind for each entity and adds up the
 * changed-row counts.
 */
package app.data.queries;

import com.pelridex.stickerapp.data.PackList;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PackListUpdate2 extends EntityDeletionOrUpdateAdapter<Object> {
    @Override
    public final String createQuery() {
        return "UPDATE `PackList` SET `Id` = ?,`icon` = ?,`lang` = ?,`showList` = ?,`showOrder` = ?,`packsCount` = ?,`newCount` = ?,`animated` = ?,`title` = ? WHERE `Id` = ?";
    }

    public PackListUpdate2(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // The position numbers follow the column order in createQuery(); booleans become 1 or 0.
        PackList p = (PackList) entity;
        // A null string at positions 1 to 3 or 9 becomes SQL NULL and overwrites whatever value
        // was stored.
        if (p.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, p.getId());
        }
        if (p.getIcon() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, p.getIcon());
        }
        if (p.getLang() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, p.getLang());
        }
        stmt.bindLong(4, p.getShowList() ? 1 : 0);
        stmt.bindLong(5, p.getShowOrder());
        stmt.bindLong(6, p.getPacksCount());
        stmt.bindLong(7, p.getNewCount());
        stmt.bindLong(8, p.getAnimated() ? 1 : 0);
        if (p.getTitle() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, p.getTitle());
        }
        // Position 10 is the WHERE key and repeats the Id bound at 1, so the row is found by the
        // same Id it is written with; a null Id binds NULL, and Id = NULL matches no row, so
        // nothing changes.
        if (p.getId() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, p.getId());
        }
    }
}
