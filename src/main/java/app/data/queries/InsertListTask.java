package app.data.queries;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertListTask implements Callable<Object> {
    public final StickerDao_Impl database;
    public final List items;

    public InsertListTask(StickerDao_Impl database, List items) {
        this.database = database;
        this.items = items;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = this.database.database;
        db.beginTransaction();
        try {
            // The whole list goes to packRelation.upsert between one beginTransaction() and endTransaction(). If upsert throws, setTransactionSuccessful() is
            // skipped but endTransaction() still runs.
            this.database.packRelation.upsert((List) this.items);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
