package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerPackCountRefreshAll extends e0_2 {
    @Override
    public final String c() {
        // No WHERE clause, so every pack is recounted; empty packs get 0.
        return "UPDATE StickerPack SET stickersCount = (SELECT COUNT(Sticker.id) FROM Sticker WHERE Sticker.packId = StickerPack.identifier )";
    }

    public StickerPackCountRefreshAll(y_2 database) {
        super(database);
    }
}
