/*
 * Turns every row of a prepared Room query into an Emotion and returns them as a list in cursor
 * order. call() opens the cursor through DBUtil, resolves the four column indexes by name once,
 * then walks the rows. The finally block closes the cursor on success and on failure. The query
 * object stays with the task after call() returns.
 */
package app.data.queries;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.pelridex.stickerapp.data.Emotion;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadEmotionsTask implements Callable<Object> {
    public final StickerDao_Impl database;
    public final RoomSQLiteQuery query;

    public LoadEmotionsTask(StickerDao_Impl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * call() never calls query.release(); it runs only here, when the task is finalized.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() throws Exception {
        // DBUtil.query runs the query on the RoomDatabase held by the DAO; the false argument
        // tells Room not to copy the cursor.
        Cursor cursor = DBUtil.query(this.database.database, this.query, false);
        try {
            List<Emotion> items;
            // A missing column name throws here, before any row is read; the finally block still
            // closes the cursor.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "Image");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "ShowOrder");
            // getCount() only pre-sizes the list, so an empty result returns an empty list, not
            // null.
            items = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                // Title and Image go through isNull, so a SQL NULL becomes a Java null. Id and
                // ShowOrder are read with getInt and have no null check.
                items.add(new Emotion(cursor.getInt(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4)));
            }
            return items;
        } finally {
            cursor.close();
        }
    }
}
