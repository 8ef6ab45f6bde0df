package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class UnownedStickerPackDeletion extends e0_2 {
    @Override
    public final String c() {
        // Takes no parameters; '-' is matched literally and downloaded packs are kept.
        return "delete from StickerPack where publisherOwner='-' and isDownloaded=0";
    }

    public UnownedStickerPackDeletion(y_2 database) {
        super(database);
    }
}
