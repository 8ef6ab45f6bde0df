/*
 * Runs the given Room query and turns every result row into a Sticker, returning them as a list in
 * cursor order. Column positions are looked up by name once before the loop, and the date and
 * emoji columns pass through the DAO's converter. call() closes only the cursor and never releases
 * the query, so the query is still held after each call until finalize().
 */
package app.data.queries;

import android.database.Cursor;

import com.pelridex.stickerapp.data.Sticker;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class StickerListQueryFinalizing implements Callable {
    public final StickerDao_Impl database;
    public final RoomSQLiteQuery statement;

    public StickerListQueryFinalizing(StickerDao_Impl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    // The query is released only when this callable is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() throws Exception {
        // false is passed as DBUtil.query's copy flag, so no in-memory copy of the cursor is
        // requested.
        Cursor cursor = DBUtil.query(this.database.database, this.statement, false);
        try {
            // getColumnIndexOrThrow throws if the result lacks any of these eleven names, so the
            // query must select all of them; the finally block still closes the cursor.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int packNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packName");
            int packIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packId");
            int fileUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileUri");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int downloadsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
            int animatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated");
            int lastUpdateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int emojisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emojis");
            // The list is sized from getCount(); an empty result gives an empty list, never null.
            List<Sticker> stickers = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                // isNull is checked first so a SQL NULL becomes a Java null instead of going
                // through getString.
                String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                String packName = cursor.isNull(packNameIndex) ? null : cursor.getString(packNameIndex);
                String packId = cursor.isNull(packIdIndex) ? null : cursor.getString(packIdIndex);
                String fileUri = cursor.isNull(fileUriIndex) ? null : cursor.getString(fileUriIndex);
                long size = cursor.getLong(sizeIndex);
                long downloads = cursor.getLong(downloadsIndex);
                // Stored integers become booleans by a nonzero test: 0 gives false, while 1 or any
                // other value such as 2 gives true.
                boolean animated = cursor.getInt(animatedIndex) != 0;
                // A NULL lastUpdateDate is passed on as a null Long rather than a number from
                // getLong, leaving the converter to decide the Date.
                Long timestamp = cursor.isNull(lastUpdateDateIndex) ? null : cursor.getLong(lastUpdateDateIndex);
                Date lastUpdateDate = this.database.getConverter().fromTimestamp(timestamp);
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                // The emojis text, or null, goes to the converter, which builds the List<String>
                // stored on the Sticker.
                List<String> emojis = this.database.getConverter().stringToStringList(cursor.isNull(emojisIndex) ? null : cursor.getString(emojisIndex));
                stickers.add(new Sticker(id, fileName, packName, packId, fileUri, size, downloads, animated, lastUpdateDate, isFavorite, emojis));
            }
            return stickers;
        } finally {
            // Only the cursor is closed here; this.statement.release() is left to finalize().
            cursor.close();
        }
    }
}
