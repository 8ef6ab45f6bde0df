package app.data.queries;

import com.pelridex.stickerapp.data.Sticker;
import app.dispatch.i_2;
import app.dispatch.y_2;
import l2.f_2;

public final class StickerDeletion extends i_2 {
    @Override
    public final String c() {
        // Matches by id alone, so every other field of the entity is ignored.
        return "DELETE FROM `Sticker` WHERE `id` = ?";
    }

    public StickerDeletion(y_2 database) {
        super(database, 0);
    }

    @Override
    public final void e(f_2 stmt, Object entity) {
        Sticker s = (Sticker) entity;
        // Position 1 is the only placeholder in c().
        stmt.w0(1, s.getId());
    }
}
