package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickersCollectionTabUpdate extends e0_2 {
    @Override
    public final String c() {
        // Keyed by packageID, not identifier; binds showInTab then packageID.
        return "update StickersCollection set showInTab= ? where packageID=? ";
    }

    public StickersCollectionTabUpdate(y_2 database) {
        super(database);
    }
}
