package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerPackImageVersionUpdate extends e0_2 {
    @Override
    public final String c() {
        // Also resets isUploaded to 0; binds imageDataVersion then identifier.
        return "update StickerPack set imageDataVersion= ?,isUploaded=0 where identifier=? ";
    }

    public StickerPackImageVersionUpdate(y_2 database) {
        super(database);
    }
}
