/*
 * Bundles one target object with a type code, so a single Runnable class can carry many numbered
 * deferred tasks, chosen by the switch in run. The branches include: persisting a string queue to
 * preferences, a one-shot work start with a delayed timer, a one-time overlay rebuild gated by a
 * row in data_migrations, creating the target tables, running a delayed task, rethrowing an
 * exception, toggling crash collection, and hiding a floating action button. Several other cases
 * forward to static helpers. The target must have the type its case casts to, or run throws
 * ClassCastException.
 */
package app.dispatch;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;

import com.applovin.impl.sdk.ae_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pelridex.stickerapp.activities.HomeActivity;

import async.RandomHolder;
import async.TaskQueue;
import auth.UserId;
import batch.Batch;
import crash.CollectionController;
import crash.CrashSettings;
import queue.PreferenceQueue;
import store.BatchQueue;
import store.LocalDocuments;
import store.MigrationFlagCallback;
import store.OverlayMigration;
import store.SchemaBuilder;
import store.SqlBatchQueue;
import store.UidCollector;
import worklog.WorkLogger;
import workmodel.WorkId;
import worktimer.WorkTimer;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

/** @noinspection unused */
public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public SwitchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Appends the separator after every item, so items a and b with separator "," are stored as
     * "a,b," with a trailing separator, under queueKey. Holding the items lock keeps the list from
     * changing while it is joined. commit writes synchronously.
     */
    private final void persistStrings() {
        final PreferenceQueue queue = (PreferenceQueue) target;
        synchronized (queue.items) {
            SharedPreferences.Editor editor = queue.preferences.edit();
            String key = queue.queueKey;
            StringBuilder builder = new StringBuilder();
            for (String item : queue.items) {
                builder.append(item);
                builder.append(queue.separator);
            }
            editor.putString(key, builder.toString()).commit();
        }
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                androidx.activity.e_2.f(target);
                throw null;
            }
            case 1: {
                final androidx.work.impl.background.systemalarm.c_2 commandHandler =
                        (androidx.work.impl.background.systemalarm.c_2) target;
                // The branch proceeds only while h is 0, and it sets h to 1 before anything else.
                // A second run for the same handler therefore only logs "Already started work".
                if (commandHandler.h == 0) {
                    commandHandler.h = 1;
                    WorkLogger.get().debug(androidx.work.impl.background.systemalarm.c_2.s, "onAllConstraintsMet for " + commandHandler.c);
                    // When d.d.j(r, null) returns true, a timer is armed for this work id;
                    // otherwise commandHandler.d() is called instead.
                    if (commandHandler.d.d.j(commandHandler.r, null)) {
                        WorkTimer tracker = commandHandler.d.c;
                        WorkId workSpec = commandHandler.c;
                        synchronized (tracker.lock) {
                            WorkLogger.get().debug(WorkTimer.TAG, "Starting timer for " + workSpec);
                            tracker.stopTimer(workSpec);
                            // The new runnable is stored in timers and listeners and posted on the
                            // scheduler's Handler with a 600000 ms (ten-minute) delay. Map put
                            // replaces any earlier entry, so each work id keeps one timer and one
                            // listener.
                            WorkTimer.TimerRunnable runnable = new WorkTimer.TimerRunnable(tracker, workSpec);
                            tracker.timers.put(workSpec, runnable);
                            tracker.listeners.put(workSpec, commandHandler);
                            ((Handler) tracker.scheduler.handler).postDelayed(runnable, 600000L);
                        }
                    } else commandHandler.d();
                } else WorkLogger.get().debug(androidx.work.impl.background.systemalarm.c_2.s, "Already started work for " + commandHandler.c);
                return;
            }
            case 2: {
                com.applovin.impl.sdk.a.b_2.e((com.applovin.impl.sdk.a.b_2) target);
                return;
            }
            case 3: {
                com.applovin.impl.sdk.a.h_2.k((com.applovin.impl.sdk.a.h_2) target);
                return;
            }
            case 4: {
                ae_2.d((ae_2) target);
                return;
            }
            case 5: {
                com.applovin.impl.sdk.j_2.j((com.applovin.impl.sdk.j_2) target);
                return;
            }
            case 6: {
                com.applovin.impl.sdk.n_2.j((com.applovin.impl.sdk.n_2) target);
                return;
            }
            case 7: {
                com.applovin.impl.sdk.utils.t_2.f((com.applovin.impl.sdk.utils.t_2.a_2) target);
                return;
            }
            case 8: {
                final OverlayMigration migration = (OverlayMigration) target;
                final Boolean[] containsKey = {false};
                // containsKey is a one-element array so the callback can write the flag back to
                // this method. It starts false, so the rebuild runs only if the callback sets it.
                migration.database.query("SELECT migration_name FROM data_migrations").forEach(new MigrationFlagCallback(containsKey, 0));

                if (containsKey[0]) {
                    // The DISTINCT query and the HashSet both keep each user id once, however many
                    // mutations that user has queued.
                    HashSet<String> users = new HashSet<>();

                    migration.database.query("SELECT DISTINCT uid FROM mutation_queues")
                            .forEach(new UidCollector(1, users));

                    for (String user : users) {
                        UserId userKey = new UserId(user);
                        BatchQueue remainingBatches = migration.database.mutationQueue(userKey,
                                migration.database.indexManager(userKey));

                        // Keys from every remaining batch of this user are unioned, so a document
                        // touched by several batches is recalculated once.
                        Set affectedDocuments = new HashSet<>();
                        for (Batch batch : ((SqlBatchQueue) remainingBatches).allBatches()) {
                            affectedDocuments.addAll(batch.keys());
                        }
                        LocalDocuments recalculator = new LocalDocuments(
                                migration.database.documentCache,
                                remainingBatches,
                                migration.database.overlayCache(userKey),
                                migration.database.indexManager(userKey));
                        // Overlays are recomputed from the cached documents for exactly the
                        // affected keys.
                        recalculator.recalculateOverlays(migration.database.documentCache.getAll(affectedDocuments));
                    }
                    final int id = android.support.v4.media.a_2.b;
                    // The BUILD_OVERLAYS row is deleted only after every user has been processed.
                    // If a user's step throws, the row stays in place.
                    migration.database.execute("DELETE FROM data_migrations WHERE migration_name = ?", new Object[] {"BUILD_OVERLAYS"});
                }
                return;
            }
            case 9: {
                final SQLiteDatabase db = ((SchemaBuilder) target).db;
                // Creates targets with a (canonical_id, target_id) index, then target_globals,
                // then target_documents keyed by (target_id, path). The extra (path, target_id)
                // index lets targets be found by document, as well as documents by target.
                db.execSQL("CREATE TABLE targets (target_id INTEGER PRIMARY KEY, canonical_id TEXT, "
                        + "snapshot_version_seconds INTEGER, snapshot_version_nanos INTEGER, "
                        + "resume_token BLOB, last_listen_sequence_number INTEGER,"
                        + "target_proto BLOB)");
                db.execSQL("CREATE INDEX query_targets ON targets (canonical_id, target_id)");
                db.execSQL("CREATE TABLE target_globals (highest_target_id INTEGER, "
                        + "highest_listen_sequence_number INTEGER, "
                        + "last_remote_snapshot_version_seconds INTEGER, "
                        + "last_remote_snapshot_version_nanos INTEGER)");
                db.execSQL("CREATE TABLE target_documents (target_id INTEGER, path TEXT, "
                        + "PRIMARY KEY (target_id, path))");
                db.execSQL("CREATE INDEX document_targets ON target_documents (path, target_id)");
                return;
            }
            case 10: {
                final TaskQueue.DelayedTask inner = ((TaskQueue.DelayedTask) target);
                // The task runs only while pendingFuture is non-null, and markDone is called
                // before task.run.
                inner.outer.verifyIsCurrentThread();
                if (inner.pendingFuture != null) {
                    inner.markDone();
                    inner.task.run();
                }
                return;
            }
            case 11: {
                final RuntimeException exception = (RuntimeException) target;
                final SecureRandom random = RandomHolder.random;
                // Rethrows the stored RuntimeException on whatever thread runs this Runnable.
                throw exception;
            }
            case 12: {
                final FirebaseMessaging messaging = (FirebaseMessaging) target;
                final com.google.firebase.messaging.a_2 instanceHolder = FirebaseMessaging.m;
                if (messaging.e()) {
                    messaging.g();
                }
                return;
            }
            case 13: {
                this.persistStrings();
                return;
            }
            case 14: {
                final CrashSettings settings = (CrashSettings) target;
                CollectionController controller = settings.controller;
                boolean isCollectionEnabled = settings.collectionEnabled;
                // Both collection controllers get the same collectionEnabled value, read once from
                // settings.
                controller.primary.setEnabled(isCollectionEnabled);
                controller.secondary.setEnabled(isCollectionEnabled);
                return;
            }
            // Every type not matched above, including 15, lands here. INVISIBLE hides the button
            // but keeps its layout space, unlike GONE.
            default: {
                final int delayMs = HomeActivity.stepOffset;
                final HomeActivity activity = (HomeActivity) target;
                ((FloatingActionButton) activity.binding.fab).setVisibility(View.INVISIBLE);
            }
        }
    }
}
