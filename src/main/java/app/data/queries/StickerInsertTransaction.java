package app.data.queries;

import kotlin.Unit;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the whole list in one run of insert() between db.beginTransaction() and db.endTransaction().
 */
public final class StickerInsertTransaction implements Callable {
    public final StickerDao_Impl database;
    public final List stickers;

    public StickerInsertTransaction(StickerDao_Impl database, ArrayList stickers) {
        this.database = database;
        this.stickers = stickers;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = this.database.database;
        db.beginTransaction();
        try {
            this.database.collectionInsertionAdapter.insert(this.stickers);
            // Reached only when insert() returns normally; if insert() throws, this is skipped.
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs on every exit, including when insert() throws.
            db.endTransaction();
        }
    }
}
