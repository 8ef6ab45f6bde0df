package app.data.queries;

import com.pelridex.stickerapp.data.PackList;
import app.dispatch.i_2;
import app.dispatch.y_2;
import l2.f_2;

public final class PackListInsertion extends i_2 {
    @Override
    public final String c() {
        // Plain INSERT, unlike the Emotion statement: a row clashing on a unique column fails
        // rather than being replaced.
        return "INSERT INTO `PackList` (`Id`,`icon`,`lang`,`showList`,`showOrder`,`packsCount`,`newCount`,`animated`,`title`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    public PackListInsertion(y_2 database) {
        super(database, 1);
    }

    @Override
    public final void e(f_2 stmt, Object entity) {
        // The position numbers follow the column order in c(); booleans become 1 or 0.
        PackList p = (PackList) entity;
        if (p.getId() == null) {
            stmt.J0(1);
        } else {
            stmt.q0(1, p.getId());
        }
        if (p.getIcon() == null) {
            stmt.J0(2);
        } else {
            stmt.q0(2, p.getIcon());
        }
        if (p.getLang() == null) {
            stmt.J0(3);
        } else {
            stmt.q0(3, p.getLang());
        }
        // showOrder, packsCount and newCount are bound with no null check.
        stmt.w0(4, p.getShowList() ? 1 : 0);
        stmt.w0(5, p.getShowOrder());
        stmt.w0(6, p.getPacksCount());
        stmt.w0(7, p.getNewCount());
        stmt.w0(8, p.getAnimated() ? 1 : 0);
        if (p.getTitle() == null) {
            stmt.J0(9);
        } else {
            stmt.q0(9, p.getTitle());
        }
    }
}
