package app.data.queries;

import com.pelridex.stickerapp.data.StickerPack;
import app.dispatch.i_2;
import app.dispatch.y_2;
import l2.f_2;

public final class StickerPackDeletion extends i_2 {
    @Override
    public final String c() {
        // Matches by identifier alone; the pack's stickers are not removed by this statement.
        return "DELETE FROM `StickerPack` WHERE `identifier` = ?";
    }

    public StickerPackDeletion(y_2 database) {
        super(database, 0);
    }

    @Override
    public final void e(f_2 stmt, Object entity) {
        StickerPack s = (StickerPack) entity;
        // A null identifier goes to J0 and never reaches q0.
        if (s.getIdentifier() == null) {
            stmt.J0(1);
        } else {
            stmt.q0(1, s.getIdentifier());
        }
    }
}
