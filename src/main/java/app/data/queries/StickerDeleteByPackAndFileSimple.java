package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerDeleteByPackAndFileSimple extends e0_2 {
    @Override
    public final String c() {
        // Binds packId then fileName; both must match for a row to be removed.
        return "delete from Sticker where packId=? and fileName=?";
    }

    public StickerDeleteByPackAndFileSimple(y_2 database) {
        super(database);
    }
}
