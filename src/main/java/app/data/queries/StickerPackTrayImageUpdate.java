package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerPackTrayImageUpdate extends e0_2 {
    @Override
    public final String c() {
        // Binds trayImageUrl then identifier; lastUpdateDate is left unchanged here.
        return "update StickerPack set trayImageUrl= ? where identifier=? ";
    }

    public StickerPackTrayImageUpdate(y_2 database) {
        super(database);
    }
}
