package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerPackDownloadedUpdate extends e0_2 {
    @Override
    public final String c() {
        // Binds IsDownloaded then identifier; lastUpdateDate is set by DateTime(), not bound.
        return "update StickerPack set IsDownloaded= ?, lastUpdateDate=DateTime() where identifier=? ";
    }

    public StickerPackDownloadedUpdate(y_2 database) {
        super(database);
    }
}
