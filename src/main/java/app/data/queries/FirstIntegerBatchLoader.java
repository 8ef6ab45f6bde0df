/*
 * Wraps a bound Room query and a StickerDao_Impl as a Callable. call() runs the query against the
 * dao's database field and returns the first column of the first row as an Integer. It returns
 * null when there are no rows or that cell is SQL NULL. The query is released only in finalize(),
 * so call() can be run more than once.
 */
package app.data.queries;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Runs the query and returns the integer in the first column of the first row, or null.
 */
public final class FirstIntegerBatchLoader implements Callable {

    public final StickerDao_Impl database;
    public final RoomSQLiteQuery query;

    public FirstIntegerBatchLoader(StickerDao_Impl stickerDao_impl, RoomSQLiteQuery acquire) {
        this.database = stickerDao_impl;
        this.query = acquire;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao_Impl dao = this.database;
        RoomSQLiteQuery sqlQuery = this.query;
        Cursor cursor = DBUtil.query(dao.database, sqlQuery, false);

        try {
            Integer result;
            // moveToFirst() is false on an empty result, and the isNull check keeps a NULL cell
            // from reading as 0. Example: rows (7),(9) give 7, and any later rows are ignored; no
            // rows give null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getInt(0);
            } else {
                result = null;
            }

            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
