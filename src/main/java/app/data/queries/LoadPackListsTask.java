/*
 * Loads all rows of a prepared Room query as PackList objects. call() looks up nine columns by
 * name once. It then reads each row's text columns with a null check, its counts as ints and its
 * two flags as nonzero tests, and builds one PackList per row. The finally block closes the cursor
 * whether mapping succeeds or throws.
 */
package app.data.queries;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.pelridex.stickerapp.data.PackList;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row to a PackList in cursor order, and leaves query.release() to finalize().
 */
public final class LoadPackListsTask implements Callable<Object> {
    public final StickerDao_Impl database;
    public final RoomSQLiteQuery query;

    public LoadPackListsTask(StickerDao_Impl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() throws Exception {
        // Room's DBUtil opens the cursor on the DAO's RoomDatabase; the false flag asks Room not
        // to copy it.
        Cursor cursor = DBUtil.query(this.database.database, this.query, false);
        try {
            boolean z;
            List<PackList> items;
            // A result that lacks any of these nine names throws before the loop starts, so a
            // schema change shows up as an exception rather than as shifted fields.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "showList");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "showOrder");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "packsCount");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "newCount");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "animated");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            // The list is only pre-sized from getCount(); no rows means the loop never runs and an
            // empty list is returned.
            items = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                String string;
                String string2;
                String string3;
                // Id, icon, lang and title are nullable text: isNull is checked first, so a SQL
                // NULL gives a Java null instead of a getString call.
                if (cursor.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    string2 = null;
                } else {
                    string2 = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    string3 = null;
                } else {
                    string3 = cursor.getString(columnIndexOrThrow3);
                }
                // showList and animated become true for any nonzero value, so a stored 1 or 2
                // gives true, and false only for 0.
                boolean z2 = cursor.getInt(columnIndexOrThrow4) != 0;
                // showOrder, packsCount and newCount are read with getInt and have no null check.
                int i = cursor.getInt(columnIndexOrThrow5);
                int i2 = cursor.getInt(columnIndexOrThrow6);
                int i3 = cursor.getInt(columnIndexOrThrow7);
                if (cursor.getInt(columnIndexOrThrow8) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                String string4;
                if (cursor.isNull(columnIndexOrThrow9)) {
                    string4 = null;
                } else {
                    string4 = cursor.getString(columnIndexOrThrow9);
                }
                // Arguments follow the column lookup order from Id through title. Several are
                // Strings or ints, so swapping two of the same type would compile but fill the
                // wrong fields.
                items.add(new PackList(string, string2, string3, z2, i, i2, i3, z, string4));
            }
            return items;
        } finally {
            cursor.close();
        }
    }
}
