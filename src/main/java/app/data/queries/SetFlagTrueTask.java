/*
 * Runs the DAO's shared stickerStatement once, with 1 bound at index 1 and value at index 2,
 * inside a transaction. The statement is acquired from the DAO, bound, executed between
 * beginTransaction and endTransaction, and then released in finally. That hands it back to the DAO
 * even when execution throws.
 */
package app.data.queries;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SetFlagTrueTask implements Callable<Object> {
    public final StickerDao_Impl database;
    /**
     * Always true, so index 1 is always bound to 1.
     */
    public final boolean flag = true;
    public final String value;

    public SetFlagTrueTask(StickerDao_Impl database, String value) {
        this.database = database;
        this.value = value;
    }

    @Override
    public final Object call() throws Exception {
        // The statement belongs to the DAO; this task only borrows it until the release in
        // finally.
        SupportSQLiteStatement statement = this.database.stickerStatement.acquire();
        statement.bindLong(1, this.flag ? 1 : 0);

        String str = this.value;
        if (str == null) {
            // A null value is bound as SQL NULL rather than as a string.
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }

        RoomDatabase db = this.database.database;
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
            // Release follows endTransaction, so the statement stays held until the transaction is
            // closed.
            this.database.stickerStatement.release(statement);
        }
    }
}
