package app.data.queries;

import android.database.Cursor;

import app.dispatch.a0_2;
import com.pelridex.stickerapp.data.PackList;
import t6.x_2;
import rb.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row to a PackList in cursor order, and leaves query.p() to finalize().
 */
public final class LoadPackListsTask implements Callable<Object> {
    public final StickerDao_Impl database;
    public final a0_2 query;

    public LoadPackListsTask(StickerDao_Impl database, a0_2 query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final void finalize() {
        this.query.p();
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = b_2.K(this.database.database, this.query, false);
        try {
            boolean z;
            List<PackList> items;
            int columnIndexOrThrow = x_2.p(cursor, "Id");
            int columnIndexOrThrow2 = x_2.p(cursor, "icon");
            int columnIndexOrThrow3 = x_2.p(cursor, "lang");
            int columnIndexOrThrow4 = x_2.p(cursor, "showList");
            int columnIndexOrThrow5 = x_2.p(cursor, "showOrder");
            int columnIndexOrThrow6 = x_2.p(cursor, "packsCount");
            int columnIndexOrThrow7 = x_2.p(cursor, "newCount");
            int columnIndexOrThrow8 = x_2.p(cursor, "animated");
            int columnIndexOrThrow9 = x_2.p(cursor, "title");
            // Presized to the row count, so no rows yield an empty list.
            items = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                String string;
                String string2;
                String string3;
                // Id is read here as a nullable String, unlike the integer Id in LoadEmotionsTask.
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
                // showList and animated are true for any nonzero value and false only for 0.
                boolean z2 = cursor.getInt(columnIndexOrThrow4) != 0;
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
                // Arguments are positional: Id, icon, lang, showList, showOrder, packsCount,
                // newCount, animated, title. A new column must be placed to match the constructor,
                // not the cursor.
                items.add(new PackList(string, string2, string3, z2, i, i2, i3, z, string4));
            }
            return items;
        } finally {
            cursor.close();
        }
    }
}
