package app.data.queries;

import app.dispatch.e0_2;
import app.dispatch.y_2;

public final class StickerDeleteByPackAndFile extends e0_2 {
    @Override
    public final String c() {
        return "delete from Sticker where packId=? and fileName=? ";
    }

    /**
     * Binds packId then fileName; both must match for a row to be removed.
     */
    public StickerDeleteByPackAndFile(y_2 database) {
        super(database);
    }
}
