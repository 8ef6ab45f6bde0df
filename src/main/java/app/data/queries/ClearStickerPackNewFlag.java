package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class ClearStickerPackNewFlag extends e0_2 {
    @Override
    public final String c() {
        // Only rows equal to 1 are reset; any other nonzero IsNew is kept.
        return "UPDATE StickerPack SET IsNew = 0 where IsNew = 1";
    }

    public ClearStickerPackNewFlag(y_2 database) {
        super(database);
    }
}
