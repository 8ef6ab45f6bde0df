package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerTouchUpdate extends e0_2 {
    @Override
    public final String c() {
        // Only lastUpdateDate changes, set by DateTime(); binds packId then fileName.
        return "update Sticker set   lastUpdateDate=DateTime() where packId=? and fileName=? ";
    }

    public StickerTouchUpdate(y_2 database) {
        super(database);
    }
}
