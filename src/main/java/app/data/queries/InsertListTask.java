package app.data.queries;

import ah.o_2;
import app.dispatch.y_2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertListTask implements Callable<Object> {
    public final StickerDao_Impl database;
    public final List items;

    public InsertListTask(StickerDao_Impl database, ArrayList items) {
        this.database = database;
        this.items = items;
    }

    @Override
    public final Object call() throws Exception {
        y_2 db = this.database.database;
        db.c();
        try {
            // The whole list goes to packRelation.f between one c() and k(). If f throws, p() is
            // skipped but k() still runs.
            this.database.packRelation.f((List) this.items);
            db.p();
            return o_2.a;
        } finally {
            db.k();
        }
    }
}
