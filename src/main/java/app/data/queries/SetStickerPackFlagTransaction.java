package app.data.queries;

import kotlin.Unit;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs stickerUpdateAdapter's statement with flag and identifier, between db.beginTransaction() and db.endTransaction().
 */
public final class SetStickerPackFlagTransaction implements Callable {
    public final boolean flag;
    public final String identifier;
    public final StickerDao_Impl database;

    public SetStickerPackFlagTransaction(StickerDao_Impl database, String identifier) {
        this.database = database;
        // The flag is always true, so position 1 is always bound to 1.
        this.flag = true;
        this.identifier = identifier;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement adapter = this.database.stickerUpdateAdapter;
        SupportSQLiteStatement statement = adapter.acquire();
        // Both positions are filled before db.beginTransaction(): 1 from flag, 2 from identifier.
        statement.bindLong(1, this.flag ? 1 : 0);
        String identifier = this.identifier;
        // A null identifier goes to bindNull and never reaches bindString.
        if (identifier == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, identifier);
        }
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
