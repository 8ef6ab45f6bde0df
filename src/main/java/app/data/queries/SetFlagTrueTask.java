package app.data.queries;

import ah.o_2;
import app.dispatch.y_2;
import java.util.concurrent.Callable;
import l2.f_2;

public final class SetFlagTrueTask implements Callable<Object> {
    public final StickerDao_Impl database;
    /**
     * Always true, so index 1 is always bound as 1. The value follows at index 2.
     */
    public final boolean flag = true;
    public final String value;

    public SetFlagTrueTask(StickerDao_Impl database, String value) {
        this.database = database;
        this.value = value;
    }

    @Override
    public final Object call() throws Exception {
        f_2 statement = this.database.stickerStatement.a();
        statement.w0(1, this.flag ? 1 : 0);

        String str = this.value;
        if (str == null) {
            statement.J0(2);
        } else {
            statement.q0(2, str);
        }

        y_2 db = this.database.database;
        db.c();
        try {
            statement.s();
            db.p();
            return o_2.a;
        } finally {
            db.k();
            this.database.stickerStatement.d(statement);
        }
    }
}
