package app.data.queries;

import android.database.Cursor;

import com.pelridex.stickerapp.data.Sticker;
import app.dispatch.a0_2;
import rb.b_2;
import t6.x_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every row of this.statement into a list of Sticker; an empty result gives an empty list,
 * never null.
 */
public final class StickerListQueryReleasing implements Callable {
    public final StickerDao_Impl database;
    public final a0_2 statement;

    public StickerListQueryReleasing(StickerDao_Impl database, a0_2 statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = b_2.K(this.database.database, this.statement, false);
        try {
            // Column indexes are looked up once by name before the loop, not once per row.
            int idIndex = x_2.p(cursor, "id");
            int fileNameIndex = x_2.p(cursor, "fileName");
            int packNameIndex = x_2.p(cursor, "packName");
            int packIdIndex = x_2.p(cursor, "packId");
            int fileUriIndex = x_2.p(cursor, "fileUri");
            int sizeIndex = x_2.p(cursor, "size");
            int downloadsIndex = x_2.p(cursor, "downloads");
            int animatedIndex = x_2.p(cursor, "animated");
            int lastUpdateDateIndex = x_2.p(cursor, "lastUpdateDate");
            int isFavoriteIndex = x_2.p(cursor, "isFavorite");
            int emojisIndex = x_2.p(cursor, "emojis");
            // Presized to the row count, so the list does not grow while it fills.
            List<Sticker> stickers = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                String packName = cursor.isNull(packNameIndex) ? null : cursor.getString(packNameIndex);
                String packId = cursor.isNull(packIdIndex) ? null : cursor.getString(packIdIndex);
                String fileUri = cursor.isNull(fileUriIndex) ? null : cursor.getString(fileUriIndex);
                long size = cursor.getLong(sizeIndex);
                long downloads = cursor.getLong(downloadsIndex);
                // Any nonzero value reads as true, so a stored 2 is true; isFavorite follows the
                // same rule.
                boolean animated = cursor.getInt(animatedIndex) != 0;
                // A NULL column stays null rather than 0 when handed to the converter.
                Long timestamp = cursor.isNull(lastUpdateDateIndex) ? null : cursor.getLong(lastUpdateDateIndex);
                Date lastUpdateDate = this.database.getConverter().fromTimestamp(timestamp);
                stickers.add(new Sticker(id, fileName, packName, packId, fileUri, size, downloads, animated, lastUpdateDate, cursor.getInt(isFavoriteIndex) != 0, this.database.getConverter().stringToStringList(cursor.isNull(emojisIndex) ? null : cursor.getString(emojisIndex))));
            }
            return stickers;
        } finally {
            cursor.close();
            // Runs on every exit, after the cursor is closed, even when reading a row throws.
            this.statement.p();
        }
    }
}
