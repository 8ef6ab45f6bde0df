/*
 * Binds an Emotion into an insert-or-replace on the Emotion table. Room's insert() acquires the
 * statement, calls bind for each entity and executes it, so a row that clashes with an existing
 * key is replaced instead of failing.
 */
package app.data.queries;

import com.pelridex.stickerapp.data.Emotion;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EmotionInsertion extends EntityInsertionAdapter<Object> {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Emotion` (`Id`,`Title`,`Image`,`ShowOrder`) VALUES (?,?,?,?)";
    }

    public EmotionInsertion(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // The cast throws ClassCastException for anything but an Emotion, because the adapter is
        // typed on Object.
        Emotion e = (Emotion) entity;
        stmt.bindLong(1, e.getId());
        // A null Title or Image is stored as SQL NULL; Id and ShowOrder are always bound as
        // numbers.
        if (e.getTitle() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, e.getTitle());
        }
        if (e.getImage() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, e.getImage());
        }
        stmt.bindLong(4, e.getShowOrder());
    }
}
