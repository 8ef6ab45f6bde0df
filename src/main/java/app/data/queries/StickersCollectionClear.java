/*
 * Removes every row of StickersCollection in one statement with no parameters; on an empty table
 * it changes nothing.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickersCollectionClear extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "Delete from StickersCollection";
    }

    public StickersCollectionClear(RoomDatabase database) {
        super(database);
    }
}
