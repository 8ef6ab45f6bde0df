/*
 * Loads every row of a prepared Room query as a StickerPack, mapping thirty-two columns. call()
 * resolves each column name to an index once. Per row it reads text columns with a null check,
 * flags as nonzero tests and counts and sizes as longs. It also runs two timestamp columns through
 * the DAO converter to get Dates, and two text columns through its string-to-list conversion. The
 * isUploaded column is not passed to the constructor; it is applied to the finished object with a
 * setter.
 */
package app.data.queries;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.pelridex.stickerapp.data.StickerPack;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row to a StickerPack in cursor order. It then calls query.release() once the cursor is
 * closed, on success or failure.
 */
public final class LoadStickerPacksTask implements Callable<Object> {
    public final StickerDao_Impl database;
    public final RoomSQLiteQuery query;

    public LoadStickerPacksTask(StickerDao_Impl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        // DBUtil runs the query on the DAO's RoomDatabase; false asks Room not to copy the cursor.
        Cursor cursor = DBUtil.query(this.database.database, this.query, false);
        try {
            boolean z;
            boolean z2;
            boolean z3;
            boolean z4;
            boolean z5;
            boolean z6;
            boolean z7;
            Date fromTimestamp;
            List<String> stringToStringList;
            List<String> stringToStringList2;
            List<StickerPack> items;
            // All thirty-two lookups happen before the first row. A missing name throws before any
            // StickerPack is built, and the finally block still closes the cursor and releases the
            // query.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "publisherEmail");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "publisherWebsite");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "privacyPolicyWebsite");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "licenseAgreementWebsite");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "imageDataVersion");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "avoidCache");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "publisherOwner");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageFile");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "androidPlayStoreLink");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "iosAppStoreLink");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "isAnimated");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "stickersCount");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "downloadSize");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateDate");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "previewImages");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "packUrl");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "shareUrl");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "telegramScheme");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "isWhiteListed");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageUrl");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "resourceUrl");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "isUploaded");
            // getCount() only pre-sizes the list; with no rows the loop is skipped and an empty
            // list is returned.
            items = new ArrayList<>(cursor.getCount());

            // Each pass maps exactly one row. The per-row locals are declared inside the loop, so
            // nothing carries over from the previous row.
            while (cursor.moveToNext()) {
                String string;
                String string2;
                String string3;
                String string4;
                String string5;
                String string6;
                String string7;
                String string8;
                String string9;
                String string10;
                String string11;
                String string12;
                String string13;
                String string14;
                String string15;
                StickerPack stickerPack;
                // Every text column uses the same pattern: isNull first, then getString. A SQL
                // NULL therefore becomes a Java null, and getString is never called on it.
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
                if (cursor.isNull(columnIndexOrThrow4)) {
                    string4 = null;
                } else {
                    string4 = cursor.getString(columnIndexOrThrow4);
                }
                if (cursor.isNull(columnIndexOrThrow5)) {
                    string5 = null;
                } else {
                    string5 = cursor.getString(columnIndexOrThrow5);
                }
                if (cursor.isNull(columnIndexOrThrow6)) {
                    string6 = null;
                } else {
                    string6 = cursor.getString(columnIndexOrThrow6);
                }
                if (cursor.isNull(columnIndexOrThrow7)) {
                    string7 = null;
                } else {
                    string7 = cursor.getString(columnIndexOrThrow7);
                }
                // imageDataVersion is read as text, not as a number, and is passed on as a String.
                if (cursor.isNull(columnIndexOrThrow8)) {
                    string8 = null;
                } else {
                    string8 = cursor.getString(columnIndexOrThrow8);
                }
                // avoidCache is true for any nonzero integer, for example 1 or 5, and false for 0.
                // It is read without a null check.
                if (cursor.getInt(columnIndexOrThrow9) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                // publisherOwner, trayImageFile and the two store links are nullable text, handled
                // like the earlier string columns.
                if (cursor.isNull(columnIndexOrThrow10)) {
                    string9 = null;
                } else {
                    string9 = cursor.getString(columnIndexOrThrow10);
                }
                if (cursor.isNull(columnIndexOrThrow11)) {
                    string10 = null;
                } else {
                    string10 = cursor.getString(columnIndexOrThrow11);
                }
                if (cursor.isNull(columnIndexOrThrow12)) {
                    string11 = null;
                } else {
                    string11 = cursor.getString(columnIndexOrThrow12);
                }
                if (cursor.isNull(columnIndexOrThrow13)) {
                    string12 = null;
                } else {
                    string12 = cursor.getString(columnIndexOrThrow13);
                }
                // isNew, isAnimated and isFavorite each map nonzero to true and 0 to false, and
                // are stored in z2, z3 and z4 in that order.
                if (cursor.getInt(columnIndexOrThrow14) != 0) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (cursor.getInt(columnIndexOrThrow15) != 0) {
                    z3 = true;
                } else {
                    z3 = false;
                }
                if (cursor.getInt(columnIndexOrThrow16) != 0) {
                    z4 = true;
                } else {
                    z4 = false;
                }
                // listId is text here, not a number, and uses the same null check as the other
                // strings.
                if (cursor.isNull(columnIndexOrThrow17)) {
                    string13 = null;
                } else {
                    string13 = cursor.getString(columnIndexOrThrow17);
                }
                // downloads, stickersCount and downloadSize are read as longs with no null check.
                long j = cursor.getLong(columnIndexOrThrow18);
                long j2 = cursor.getLong(columnIndexOrThrow19);
                long j3 = cursor.getLong(columnIndexOrThrow20);
                // createDate and lastUpdateDate reach fromTimestamp as a boxed long, or as null
                // when the column is NULL; the converter decides the resulting Date.
                fromTimestamp = this.database.getConverter().fromTimestamp(cursor.isNull(columnIndexOrThrow21) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow21)));
                Date fromTimestamp2 = this.database.getConverter().fromTimestamp(cursor.isNull(columnIndexOrThrow22) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow22)));
                if (cursor.isNull(columnIndexOrThrow23)) {
                    string14 = null;
                } else {
                    string14 = cursor.getString(columnIndexOrThrow23);
                }
                // tags and previewImages are each stored as one string and expanded into a
                // List<String> by the converter. A NULL column passes null to stringToStringList.
                stringToStringList = this.database.getConverter().stringToStringList(string14);
                if (cursor.isNull(columnIndexOrThrow24)) {
                    string15 = null;
                } else {
                    string15 = cursor.getString(columnIndexOrThrow24);
                }
                stringToStringList2 = this.database.getConverter().stringToStringList(string15);
                String string16;
                // packUrl, shareUrl and telegramScheme are nullable text, read with the usual
                // isNull check.
                if (cursor.isNull(columnIndexOrThrow25)) {
                    string16 = null;
                } else {
                    string16 = cursor.getString(columnIndexOrThrow25);
                }
                String string17;
                if (cursor.isNull(columnIndexOrThrow26)) {
                    string17 = null;
                } else {
                    string17 = cursor.getString(columnIndexOrThrow26);
                }
                String string18;
                if (cursor.isNull(columnIndexOrThrow27)) {
                    string18 = null;
                } else {
                    string18 = cursor.getString(columnIndexOrThrow27);
                }
                // isDownloaded and isWhiteListed map nonzero to true, read into z5 and z6.
                if (cursor.getInt(columnIndexOrThrow28) != 0) {
                    z5 = true;
                } else {
                    z5 = false;
                }
                if (cursor.getInt(columnIndexOrThrow29) != 0) {
                    z6 = true;
                } else {
                    z6 = false;
                }
                String string19;
                // trayImageUrl follows the same null-checked text pattern.
                if (cursor.isNull(columnIndexOrThrow30)) {
                    string19 = null;
                } else {
                    string19 = cursor.getString(columnIndexOrThrow30);
                }
                // resourceUrl starts as null and is overwritten only for a non-NULL column, which
                // gives the same result as the if/else form used above.
                String string20 = null;
                if (!cursor.isNull(columnIndexOrThrow31)) {
                    string20 = cursor.getString(columnIndexOrThrow31);
                }
                // The thirty-one arguments follow the column lookup order from identifier through
                // resourceUrl, with the converted dates and lists in their column positions. Many
                // neighbours share a type, so a swap would compile but fill the wrong fields.
                stickerPack = new StickerPack(string, string2, string3, string4, string5, string6, string7, string8, z, string9, string10, string11, string12, z2, z3, z4,
                        string13, j, j2, j3, fromTimestamp, fromTimestamp2, stringToStringList, stringToStringList2, string16, string17, string18, z5, z6, string19, string20);
                // isUploaded, the last column, is read only after the object exists.
                if (cursor.getInt(columnIndexOrThrow32) != 0) {
                    z7 = true;
                } else {
                    z7 = false;
                }
                // The flag is applied before the pack is added, so every pack in the list already
                // carries its stored upload state.
                stickerPack.setUploaded(z7);
                items.add(stickerPack);
            }
            // Packs are returned in cursor order, one per row.
            return items;
        } finally {
            cursor.close();
            // Runs after cursor.close() even if mapping throws. This task has no finalize, so this
            // is the only place it calls query.release().
            this.query.release();
        }
    }
}
