/*
 * Reads at most one Sticker from a prepared Room query. call() resolves eleven column names and
 * moves to the first row only. It maps that row to a Sticker, using the DAO's converter to turn
 * lastUpdateDate into a Date and the emojis text into a list of strings. Rows after the first are
 * ignored, an empty result returns null, and the finally block closes the cursor either way.
 */
package app.data.queries;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.pelridex.stickerapp.data.Sticker;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Same row mapping as LoadStickerTask, but query.release() runs only on finalization, not at the end of
 * call().
 */
public final class LoadStickerOrNullTask implements Callable<Object> {
    public final StickerDao_Impl database;
    public final RoomSQLiteQuery query;

    public LoadStickerOrNullTask(StickerDao_Impl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() throws Exception {
        // The false argument to DBUtil.query asks Room not to copy the cursor before it is read.
        Cursor cursor = DBUtil.query(this.database.database, this.query, false);
        try {
            Sticker sticker;
            // All eleven indexes are resolved before moveToFirst, so a missing column throws even
            // when the result has no rows.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "packName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "packId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "fileUri");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "animated");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "emojis");
            // moveToFirst returns false for an empty result, which leads to the null return. With
            // several rows, only the first is mapped.
            if (cursor.moveToFirst()) {
                int i = cursor.getInt(columnIndexOrThrow);
                String string = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String string2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String string3 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                String string4 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                // size and downloads are read as longs, and animated and isFavorite as nonzero
                // tests, all without null checks.
                long j = cursor.getLong(columnIndexOrThrow6);
                long j2 = cursor.getLong(columnIndexOrThrow7);
                boolean z = cursor.getInt(columnIndexOrThrow8) != 0;
                // A NULL lastUpdateDate reaches fromTimestamp as a null Long rather than going
                // through getLong, so the converter decides what a missing date becomes.
                Date fromTimestamp = this.database.getConverter().fromTimestamp(cursor.isNull(columnIndexOrThrow9) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow9)));
                boolean z2 = cursor.getInt(columnIndexOrThrow10) != 0;
                String string5 = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                // emojis is stored as one string and expanded by stringToStringList; a NULL column
                // passes null to it. Argument order follows the lookup order from id to emojis.
                sticker = new Sticker(i, string, string2, string3, string4, j, j2, z, fromTimestamp, z2, this.database.getConverter().stringToStringList(string5));
            } else {
                // Callers of call() receive this null as the Object result when nothing matched.
                sticker = null;
            }
            return sticker;
        } finally {
            cursor.close();
        }
    }
}
