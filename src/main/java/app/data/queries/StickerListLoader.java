/*
 * Turns a bound Room query into a list of Sticker objects. call() opens a cursor on the
 * StickerDao_Impl's database field and looks up eleven column indexes by name. It then builds one
 * Sticker per row, sending the timestamp and the emoji text through the dao's converter. The
 * cursor is closed in finally, and the query is released only in finalize().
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

/**
 * Runs the sticker query and maps every row of the cursor into a {@link Sticker}.
 */
public final class StickerListLoader implements Callable {

    /**
     * Source of both the database that is queried and the converter used for dates and emoji
     * lists.
     */
    public final StickerDao_Impl database;
    /**
     * Bound query held by this object until finalize() releases it.
     */
    public final RoomSQLiteQuery query;

    public StickerListLoader(StickerDao_Impl stickerDao_impl, RoomSQLiteQuery acquire) {
        this.database = stickerDao_impl;
        this.query = acquire;
    }

    @Override
    public final Object call() throws Exception {
        StickerDao_Impl dao = this.database;
        RoomSQLiteQuery sqlQuery = this.query;
        // Passing false for Room's copy flag makes the loop read the cursor directly rather than
        // an in-memory copy.
        Cursor cursor = DBUtil.query(dao.database, sqlQuery, false);

        try {
            // Indexes are resolved once, before any row is read. A result missing any of these
            // columns throws here, while column order in the SELECT does not matter.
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
            // Presized to the row count, so an empty result returns an empty list rather than
            // null.
            ArrayList<Sticker> stickers = new ArrayList<>(cursor.getCount());

            // The cursor starts before the first row, so the first moveToNext() lands on row one.
            while (cursor.moveToNext()) {
                // id and the two counts below are read as primitives without a null check.
                int id = cursor.getInt(idIndex);
                String fileName;
                // Text columns are checked with isNull first, so SQL NULL becomes a Java null.
                if (cursor.isNull(fileNameIndex)) {
                    fileName = null;
                } else {
                    fileName = cursor.getString(fileNameIndex);
                }

                String packName;
                if (cursor.isNull(packNameIndex)) {
                    packName = null;
                } else {
                    packName = cursor.getString(packNameIndex);
                }

                String packId;
                if (cursor.isNull(packIdIndex)) {
                    packId = null;
                } else {
                    packId = cursor.getString(packIdIndex);
                }

                String fileUri;
                if (cursor.isNull(fileUriIndex)) {
                    fileUri = null;
                } else {
                    fileUri = cursor.getString(fileUriIndex);
                }

                long size = cursor.getLong(sizeIndex);
                long downloads = cursor.getLong(downloadsIndex);
                boolean animated;
                // Stored as an integer flag: 0 gives false, and any other value, such as 1 or 2,
                // gives true.
                if (cursor.getInt(animatedIndex) != 0) {
                    animated = true;
                } else {
                    animated = false;
                }

                // Boxed Long so that a NULL column can reach the converter as null instead of 0.
                Long lastUpdateTimestamp;
                if (cursor.isNull(lastUpdateDateIndex)) {
                    lastUpdateTimestamp = null;
                } else {
                    lastUpdateTimestamp = cursor.getLong(lastUpdateDateIndex);
                }

                Date lastUpdateDate = dao.getConverter().fromTimestamp(lastUpdateTimestamp);
                boolean isFavorite;
                if (cursor.getInt(isFavoriteIndex) != 0) {
                    isFavorite = true;
                } else {
                    isFavorite = false;
                }

                String emojisValue;
                if (cursor.isNull(emojisIndex)) {
                    emojisValue = null;
                } else {
                    emojisValue = cursor.getString(emojisIndex);
                }

                // The emoji column is stored as one string, and the converter splits it into the
                // list the Sticker holds.
                List<String> emojis = dao.getConverter().stringToStringList(emojisValue);
                // Arguments are positional and several share a type, so swapping fileName and
                // packName would still compile but mislabel data.
                stickers.add(new Sticker(id,
                        fileName,
                        packName,
                        packId,
                        fileUri,
                        size,
                        downloads,
                        animated,
                        lastUpdateDate,
                        isFavorite,
                        emojis));
            }

            return stickers;
        } finally {
            // Runs on normal return and on any exception from a lookup or a converter.
            cursor.close();
        }
    }

    /**
     * Releasing here rather than after call() keeps the bound query usable for repeated calls.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
