package app.data.queries;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateStringPairTask implements Callable<Object> {
    public final StickerDao_Impl database;
    public final String firstValue;
    public final String secondValue;

    public UpdateStringPairTask(StickerDao_Impl database, String firstValue, String secondValue) {
        this.database = database;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Binds firstValue at index 1 and secondValue at 2, then runs the statement once. Every
     * successful call returns the same Unit.INSTANCE.
     */
    @Override
    public final Object call() throws Exception {
        SupportSQLiteStatement statement = this.database.collectionStatement.acquire();
        String str = this.firstValue;
        // A null value takes the bindNull branch instead of bindString, at the same index.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        str = this.secondValue;
        if (str == null) {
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
            this.database.collectionStatement.release(statement);
        }
    }
}
