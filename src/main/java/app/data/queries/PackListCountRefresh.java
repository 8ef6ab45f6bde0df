package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class PackListCountRefresh extends e0_2 {
    @Override
    public final String c() {
        // Counts every pack in the list, new or not, unlike the NewCount update.
        return "UPDATE PackList SET packsCount = (SELECT COUNT(StickerPack.identifier) FROM StickerPack WHERE StickerPack.listId = PackList.Id )";
    }

    public PackListCountRefresh(y_2 database) {
        super(database);
    }
}
