/*
 * Runs one delete statement with packId bound as its only argument inside a Room transaction, and
 * returns Kotlin's Unit as the Callable result.
 */
package app.data.queries;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes every sticker of one pack (StickersDeleteByPack) in one transaction.
 */
public final class StickerDeleteByPackIdTask implements Callable<Object> {
    public final StickerDao_Impl database;
    public final String packId;

    public StickerDeleteByPackIdTask(StickerDao_Impl database, String packId) {
        this.database = database;
        this.packId = packId;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = this.database.database;
        SharedSQLiteStatement sharedStatement = new StickersDeleteByPack(db);
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // A null pack id is bound as SQL NULL rather than passed to bindString.
        if (this.packId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, this.packId);
        }
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Only this call makes endTransaction commit; if the update throws, it is skipped and
            // the finally block rolls the delete back.
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
            // The statement is handed back after the transaction ends, on success and on failure
            // alike.
            sharedStatement.release(statement);
        }
    }
}
