/*
 * Runs the DAO's shared packCountStatement once, with value bound at index 1, inside a
 * transaction. The statement is borrowed from the DAO, executed between beginTransaction and
 * endTransaction, and released in finally, even when execution throws. A successful call returns
 * Unit.INSTANCE.
 */
package app.data.queries;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateStringTask implements Callable<Object> {
    public final StickerDao_Impl database;
    public final String value;

    public UpdateStringTask(StickerDao_Impl database, String value) {
        this.database = database;
        this.value = value;
    }

    @Override
    public final Object call() throws Exception {
        SupportSQLiteStatement statement = this.database.packCountStatement.acquire();
        String str = this.value;
        if (str == null) {
            // A null value is bound as SQL NULL instead of as a string.
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        RoomDatabase db = this.database.database;
        db.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped, but the finally block still
            // ends the transaction.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
            // Release runs after endTransaction, so the borrowed statement returns to the DAO only
            // once the transaction is closed.
            this.database.packCountStatement.release(statement);
        }
    }
}
