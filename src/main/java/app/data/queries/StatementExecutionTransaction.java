package app.data.queries;

import kotlin.Unit;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs the statement held by packClearAdapter between db.beginTransaction() and db.endTransaction().
 */
public final class StatementExecutionTransaction implements Callable {
    public final StickerDao_Impl database;

    public StatementExecutionTransaction(StickerDao_Impl database) {
        this.database = database;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement adapter = this.database.packClearAdapter;
        // Obtained before db.beginTransaction(), so adapter.release() in finally always has a statement to take.
        SupportSQLiteStatement statement = adapter.acquire();
        RoomDatabase db = this.database.database;
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // db.endTransaction() runs before the statement goes back to adapter.release(), on every exit.
            db.endTransaction();
            adapter.release(statement);
        }
    }
}
