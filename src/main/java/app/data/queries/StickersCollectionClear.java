package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickersCollectionClear extends e0_2 {
    @Override
    public final String c() {
        // No WHERE clause, so every StickersCollection row is removed.
        return "Delete from StickersCollection";
    }

    public StickersCollectionClear(y_2 database) {
        super(database);
    }
}
