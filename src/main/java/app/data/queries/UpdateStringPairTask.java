package app.data.queries;

import ah.o_2;
import app.dispatch.y_2;
import java.util.concurrent.Callable;
import l2.f_2;

public final class UpdateStringPairTask implements Callable<Object> {
    public final StickerDao_Impl database;
    public final String firstValue;
    public final String secondValue;

    public UpdateStringPairTask(StickerDao_Impl database, String firstValue, String secondValue) {
        this.database = database;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Binds firstValue at index 1 and secondValue at 2, then runs the statement once. Every
     * successful call returns the same o_2.a.
     */
    @Override
    public final Object call() throws Exception {
        f_2 statement = this.database.collectionStatement.a();
        String str = this.firstValue;
        // A null value takes the J0 branch instead of q0, at the same index.
        if (str == null) {
            statement.J0(1);
        } else {
            statement.q0(1, str);
        }
        str = this.secondValue;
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
            this.database.collectionStatement.d(statement);
        }
    }
}
