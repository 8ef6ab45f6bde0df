package app.data.queries;

import com.pelridex.stickerapp.data.PackList;
import app.dispatch.i_2;
import app.dispatch.y_2;
import l2.f_2;

public final class PackListUpdate2 extends i_2 {
    @Override
    public final String c() {
        // Positions 1 to 9 fill the SET list; position 10 fills the WHERE Id.
        return "UPDATE `PackList` SET `Id` = ?,`icon` = ?,`lang` = ?,`showList` = ?,`showOrder` = ?,`packsCount` = ?,`newCount` = ?,`animated` = ?,`title` = ? WHERE `Id` = ?";
    }

    public PackListUpdate2(y_2 database) {
        super(database, 0);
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
        // Filled from the same getId() as position 1, so the row is matched by its Id and Id keeps
        // its value.
        if (p.getId() == null) {
            stmt.J0(10);
        } else {
            stmt.q0(10, p.getId());
        }
    }
}
