package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerPackClearNewByIdUpdate extends e0_2 {
    @Override
    public final String c() {
        // Clears IsNew for a single pack; the only bound value is identifier.
        return "update StickerPack set IsNew=0 where identifier=? ";
    }

    public StickerPackClearNewByIdUpdate(y_2 database) {
        super(database);
    }
}
