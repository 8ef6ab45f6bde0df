package app.data.queries;

import ah.o_2;
import app.dispatch.y_2;
import java.util.concurrent.Callable;
import l2.f_2;

public final class SetFlagFalseTask implements Callable<Object> {
    public final StickerDao_Impl database;
    /**
     * Always false, so index 1 is always bound as 0. Unlike SetFlagTrueTask, this uses
     * packStatement.
     */
    public final boolean flag = false;
    public final String value;

    public SetFlagFalseTask(StickerDao_Impl database, String value) {
        this.database = database;
        this.value = value;
    }

    @Override
    public final Object call() throws Exception {
        f_2 statement = this.database.packStatement.a();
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
            this.database.packStatement.d(statement);
        }
    }
}
