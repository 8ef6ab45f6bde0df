/*
 * Sets showInTab from position 1 on StickersCollection rows whose packageID equals the value bound
 * at position 2.
 */
package app.data.queries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class StickersCollectionTabUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update StickersCollection set showInTab= ? where packageID=? ";
    }

    public StickersCollectionTabUpdate(RoomDatabase database) {
        super(database);
    }
}
