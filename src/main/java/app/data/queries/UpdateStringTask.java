package app.data.queries;

import ah.o_2;
import app.dispatch.y_2;
import java.util.concurrent.Callable;
import l2.f_2;

public final class UpdateStringTask implements Callable<Object> {
    public final StickerDao_Impl database;
    public final String value;

    public UpdateStringTask(StickerDao_Impl database, String value) {
        this.database = database;
        this.value = value;
    }

    /**
     * Same shape as the pair update, but with one parameter at index 1, on packCountStatement.
     */
    @Override
    public final Object call() throws Exception {
        f_2 statement = this.database.packCountStatement.a();
        String str = this.value;
        if (str == null) {
            statement.J0(1);
        } else {
            statement.q0(1, str);
        }

        y_2 db = this.database.database;
        db.c();
        try {
            statement.s();
            db.p();
            return o_2.a;
        } finally {
            db.k();
            this.database.packCountStatement.d(statement);
        }
    }
}
