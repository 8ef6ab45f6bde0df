package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerPackUploadedUpdate extends e0_2 {
    @Override
    public final String c() {
        // Binds IsUploaded then identifier; lastUpdateDate is left unchanged here.
        return "update StickerPack set IsUploaded= ? where identifier=? ";
    }

    public StickerPackUploadedUpdate(y_2 database) {
        super(database);
    }
}
