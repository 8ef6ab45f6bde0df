package app.data.queries;

import ah.o_2;
import app.dispatch.e0_2;
import app.dispatch.y_2;
import l2.f_2;

import java.util.concurrent.Callable;

/**
 * Runs the statement held by packClearAdapter between db.c() and db.k().
 */
public final class StatementExecutionTransaction implements Callable {
    public final StickerDao_Impl database;

    public StatementExecutionTransaction(StickerDao_Impl database) {
        this.database = database;
    }

    @Override
    public final Object call() throws Exception {
        e0_2 adapter = this.database.packClearAdapter;
        // Obtained before db.c(), so adapter.d() in finally always has a statement to take.
        f_2 statement = adapter.a();
        y_2 db = this.database.database;
        db.c();
        try {
            statement.s();
            db.p();
            return o_2.a;
        } finally {
            // db.k() runs before the statement goes back to adapter.d(), on every exit.
            db.k();
            adapter.d(statement);
        }
    }
}
