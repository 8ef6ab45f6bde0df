package app.data.queries;

import ah.o_2;
import app.dispatch.e0_2;
import app.dispatch.y_2;
import l2.f_2;

import java.util.concurrent.Callable;

/**
 * Runs stickerUpdateAdapter's statement with flag and identifier, between db.c() and db.k().
 */
public final class SetStickerPackFlagTransaction implements Callable {
    public final boolean flag;
    public final String identifier;
    public final StickerDao_Impl database;

    public SetStickerPackFlagTransaction(StickerDao_Impl database, String identifier) {
        this.database = database;
        // The flag is always true, so position 1 is always bound to 1.
        this.flag = true;
        this.identifier = identifier;
    }

    @Override
    public final Object call() throws Exception {
        e0_2 adapter = this.database.stickerUpdateAdapter;
        f_2 statement = adapter.a();
        // Both positions are filled before db.c(): 1 from flag, 2 from identifier.
        statement.w0(1, this.flag ? 1 : 0);
        String identifier = this.identifier;
        // A null identifier goes to J0 and never reaches q0.
        if (identifier == null) {
            statement.J0(2);
        } else {
            statement.q0(2, identifier);
        }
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
