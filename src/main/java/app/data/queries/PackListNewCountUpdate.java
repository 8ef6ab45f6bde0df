package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class PackListNewCountUpdate extends e0_2 {
    @Override
    public final String c() {
        // Counts only packs with IsNew above 0; a list with none gets 0.
        return "UPDATE PackList SET NewCount = (SELECT COUNT(StickerPack.identifier) FROM StickerPack WHERE StickerPack.listId = PackList.Id  and StickerPack.IsNew>0 )";
    }

    public PackListNewCountUpdate(y_2 database) {
        super(database);
    }
}
