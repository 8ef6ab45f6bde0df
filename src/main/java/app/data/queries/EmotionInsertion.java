package app.data.queries;

import com.pelridex.stickerapp.data.Emotion;
import app.dispatch.i_2;
import app.dispatch.y_2;
import l2.f_2;

public final class EmotionInsertion extends i_2 {
    @Override
    public final String c() {
        // A row that clashes on a unique column is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `Emotion` (`Id`,`Title`,`Image`,`ShowOrder`) VALUES (?,?,?,?)";
    }

    public EmotionInsertion(y_2 database) {
        super(database, 1);
    }

    @Override
    public final void e(f_2 stmt, Object entity) {
        Emotion e = (Emotion) entity;
        // Id and ShowOrder are bound with no null check; Title and Image are checked.
        stmt.w0(1, e.getId());
        if (e.getTitle() == null) {
            stmt.J0(2);
        } else {
            stmt.q0(2, e.getTitle());
        }
        if (e.getImage() == null) {
            stmt.J0(3);
        } else {
            stmt.q0(3, e.getImage());
        }
        stmt.w0(4, e.getShowOrder());
    }
}
