package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerPackCountRefresh extends e0_2 {
    @Override
    public final String c() {
        // Counts Sticker rows whose packId matches; a pack with no stickers gets 0.
        return "UPDATE StickerPack SET stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier ) where identifier=?";
    }

    public StickerPackCountRefresh(y_2 database) {
        super(database);
    }
}
