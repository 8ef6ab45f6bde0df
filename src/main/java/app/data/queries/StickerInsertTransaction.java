package app.data.queries;

import ah.o_2;
import app.dispatch.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the whole list in one run of g() between db.c() and db.k().
 */
public final class StickerInsertTransaction implements Callable {
    public final StickerDao_Impl database;
    public final List stickers;

    public StickerInsertTransaction(StickerDao_Impl database, ArrayList stickers) {
        this.database = database;
        this.stickers = stickers;
    }

    @Override
    public final Object call() throws Exception {
        y_2 db = this.database.database;
        db.c();
        try {
            this.database.collectionInsertionAdapter.g(this.stickers);
            // Reached only when g() returns normally; if g() throws, this is skipped.
            db.p();
            return o_2.a;
        } finally {
            // Runs on every exit, including when g() throws.
            db.k();
        }
    }
}
