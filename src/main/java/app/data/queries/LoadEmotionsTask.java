package app.data.queries;

import android.database.Cursor;

import app.dispatch.a0_2;
import com.pelridex.stickerapp.data.Emotion;
import t6.x_2;
import rb.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadEmotionsTask implements Callable<Object> {
    public final StickerDao_Impl database;
    public final a0_2 query;

    public LoadEmotionsTask(StickerDao_Impl database, a0_2 query) {
        this.database = database;
        this.query = query;
    }

    /**
     * call() never calls query.p(); it runs only here, when the task is finalized.
     */
    @Override
    public final void finalize() {
        this.query.p();
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = b_2.K(this.database.database, this.query, false);
        try {
            List<Emotion> items;
            int columnIndexOrThrow = x_2.p(cursor, "Id");
            int columnIndexOrThrow2 = x_2.p(cursor, "Title");
            int columnIndexOrThrow3 = x_2.p(cursor, "Image");
            int columnIndexOrThrow4 = x_2.p(cursor, "ShowOrder");
            // Sized from the row count, so an empty result gives an empty list, never null.
            items = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                // Title and Image stay null for NULL columns, while Id and ShowOrder are read with
                // getInt.
                items.add(new Emotion(cursor.getInt(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4)));
            }
            return items;
        } finally {
            cursor.close();
        }
    }
}
