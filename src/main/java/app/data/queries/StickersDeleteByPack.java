package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickersDeleteByPack extends e0_2 {
    @Override
    public final String c() {
        // StickerPack.stickersCount is not changed here; StickerPackCountRefresh recomputes it.
        return "delete from Sticker where packId=?";
    }

    public StickersDeleteByPack(y_2 database) {
        super(database);
    }
}
