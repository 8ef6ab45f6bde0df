package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickersCollectionDownloadedUpdate extends e0_2 {
    @Override
    public final String c() {
        // Keyed by packageID, not identifier; binds IsDownloaded then packageID.
        return "update StickersCollection set IsDownloaded= ? where packageID=? ";
    }

    public StickersCollectionDownloadedUpdate(y_2 database) {
        super(database);
    }
}
