package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerPackDeleteById extends e0_2 {
    @Override
    public final String c() {
        // Stickers of the pack stay; StickersDeleteByPack removes them separately.
        return "delete from StickerPack where identifier=? ";
    }

    public StickerPackDeleteById(y_2 database) {
        super(database);
    }
}
