/*
 * Runs one of several deferred tasks chosen by an integer code, casting its two Object arguments
 * to the types each branch expects. run() dispatches once through a switch; code 0 and any code
 * outside 1 to 10 go to the default branch, which removes a listener under a lock. The larger
 * branches schedule a delayed startup task on the main thread, release a throttling semaphore
 * after a task, reset sync state when the signed-in user changes, handle a server-side stream
 * close, and record a sampler reading. The rest forward their arguments to AppLovin SDK helpers.
 */
package app.runnables;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.activity.h_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.NimbusMediationAdapter;
import com.applovin.sdk.AppLovinAd;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.r;

import concurrency.ThrottledExecutor;

import core.FirestoreClient;
import core.SyncEngine;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Semaphore;

import local.LocalStore;

import model.DocumentKeys;

import remote.AbstractStream;
import remote.RemoteStore;
import remote.StreamState;

import rpc.TextStyleEvent;

import sampling.Sampler;

import startup.ContextTaskRunnable;

import tasks.IndexedTaskRunnable;

public final class SwitchTaskRunnable implements Runnable {
    /**
     * Codes 1 to 10 have their own cases; every other value, including 0 and negatives, runs the
     * default branch.
     */
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;

    public SwitchTaskRunnable(int taskType, Object firstArg, Object secondArg) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 1: {
                // Only secondArg is used here; firstArg is ignored.
                Context context = (Context) secondArg;
                // Post the task to the main thread after a randomized delay.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // nextInt(1000) yields 0 to 999, so with the 5000 added below the task runs 5000
                // to 5999 ms later; a draw of 250 gives 5250 ms.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ContextTaskRunnable(context, 1), delay + 5000);
                return;
            }
            case 2: {
                com.applovin.exoplayer2.b.g_2.a_2.f(
                        (com.applovin.exoplayer2.b.g_2.a_2) firstArg,
                        (com.applovin.exoplayer2.c.e_2) secondArg
                );
                return;
            }
            case 3: {
                com.applovin.impl.sdk.nativeAd.e_2.c(
                        (com.applovin.impl.sdk.nativeAd.e_2) firstArg,
                        (AppLovinNativeAdImpl) secondArg
                );
                return;
            }
            case 4: {
                ImageViewUtils.b((Uri) firstArg, (ImageView) secondArg);
                return;
            }
            case 5: {
                com.applovin.impl.sdk.utils.f_2.a(
                        (com.applovin.impl.sdk.utils.f_2) firstArg, (Runnable) secondArg
                );
                return;
            }
            case 6: {
                NimbusMediationAdapter.NimbusAdapterAdViewListener.a(
                        (NimbusMediationAdapter.NimbusAdapterAdViewListener) firstArg,
                        (AppLovinAd) secondArg
                );
                return;
            }
            case 7: {
                ThrottledExecutor executor = (ThrottledExecutor) firstArg;
                Runnable runnable = (Runnable) secondArg;
                Semaphore semaphore = executor.semaphore;
                // The finally block releases the permit and schedules the next task even when the
                // runnable throws, so one failing task cannot hold a permit; the release comes
                // before scheduleNext.
                try {
                    runnable.run();
                } finally {
                    semaphore.release();
                    executor.scheduleNext();
                }
                return;
            }
            case 8: {
                FirestoreClient client = (FirestoreClient) firstArg;
                auth.User user = (auth.User) secondArg;
                checks.Assertions.check(client.syncEngine != null, "SyncEngine not yet initialized");
                logging.Logger.log(
                        1, "FirestoreClient", "Credential changed. Current user: %s", user.uid
                );
                SyncEngine syncEngine = client.syncEngine;
                // The new user is stored whether or not it changed, but local state is reset only
                // when it differs from the current one.
                boolean userChanged = !syncEngine.currentUser.equals(user);
                syncEngine.currentUser = user;
                if (userChanged) {
                    HashMap<?, ?> callbacksByUser = syncEngine.pendingWritesCallbacks;
                    // Every pending waitForPendingWrites task, for every user, fails with
                    // CANCELLED, since its writes belong to the previous user's queue.
                    for (Map.Entry<?, ?> userCallbacks : callbacksByUser.entrySet()) {
                        // Cancel operations from the previous user.
                        for (TaskCompletionSource<?> completionSource
                                : (List<TaskCompletionSource<?>>) userCallbacks.getValue()) {
                            completionSource.setException(new com.google.firebase.firestore.c_2(
                                    "'waitForPendingWrites' task is cancelled due to User change.",
                                    com.google.firebase.firestore.c_2.a_2.CANCELLED
                            ));
                        }
                    }
                    // Clear the pending write callbacks of all users.
                    callbacksByUser.clear();
                    LocalStore localStore = syncEngine.localStore;
                    // The old user's batches are captured before the user switch, because
                    // afterwards the mutation queue returns the new user's batches.
                    List<mutations.MutationBatch> oldBatches = localStore.mutationQueue.getAllBatches();
                    localStore.handleUserChange(user);
                    localStore.persistence.runTransaction("Start IndexManager", new IndexedTaskRunnable(localStore, 14));
                    localStore.persistence.runTransaction("Start MutationQueue", new h_2(localStore, 14));
                    List<mutations.MutationBatch> newBatches = localStore.mutationQueue.getAllBatches();
                    // Union the old/new changed keys.
                    collection.SortedKeySet changedKeys = DocumentKeys.emptyKeySet;
                    // Keys from both users' pending mutations are merged so every document either
                    // user's writes touched is re-read and re-emitted; for example, old writes to
                    // A and new writes to B give the set {A, B}.
                    for (List<mutations.MutationBatch> batches : Arrays.asList(oldBatches, newBatches)) {
                        for (mutations.MutationBatch batch : batches) {
                            for (mutations.Mutation mutation : batch.mutations) {
                                changedKeys = changedKeys.insert(mutation.key);
                            }
                        }
                    }

                    syncEngine.emitNewSnapshots(localStore.documentsView.getDocuments(changedKeys), null);
                }
                // The network restart runs on every credential change, not only when the user
                // differs, so the streams pick up the new credential.
                RemoteStore remoteStore = syncEngine.remoteStore;
                if (remoteStore.networkEnabled) {
                    logging.Logger.log(1, "RemoteStore", "Restarting streams for new credential.");
                    remoteStore.restartNetwork();
                }
                return;
            }
            case 9: {
                AbstractStream.StreamCallback callback = (AbstractStream.StreamCallback) firstArg;
                TextStyleEvent status = (TextStyleEvent) secondArg;
                boolean ok = status.isOk();
                AbstractStream stream = callback.this$0;
                // A clean close is logged at level 1, a failed one at level 2 together with its
                // status.
                if (ok) {
                    logging.Logger.log(
                            1,
                            stream.getClass().getSimpleName(),
                            "(%x) Stream closed.",
                            System.identityHashCode(stream)
                    );
                } else {
                    logging.Logger.log(
                            2,
                            stream.getClass().getSimpleName(),
                            "(%x) Stream closed with status: %s.",
                            System.identityHashCode(stream), status
                    );
                }
                boolean started = stream.isStarted();
                // The stream must already be started; otherwise the assertion fails before close
                // is reached.
                checks.Assertions.check(started, "Can't handle server close on non-started stream!");
                // Every close arriving here, clean or not, moves the stream to StreamState.Error
                // with the received status.
                stream.close(StreamState.Error, status);
                return;
            }
            case 10: {
                Sampler syncer = (Sampler) firstArg;
                timing.Clock document = (timing.Clock) secondArg;
                monitoring.MonitorLogger logger = Sampler.logger;
                // The same reading logic as the Sampler branch of MultiActionRunnable: null
                // readings are not stored.
                readings.Reading reading = syncer.takeReading(document);
                if (reading != null) {
                    syncer.readings.add(reading);
                }
                return;
            }
            default: {
                r owner = (r) firstArg;
                Object listener = secondArg;
                com.google.android.gms.common.internal.p_2.i(listener);
                // Both removals and the registry unregister run while holding the owner's lock
                // object, so other code locking on it never sees the listener in only one
                // collection.
                synchronized (owner.c.a) {
                    owner.b.remove(listener);
                    owner.a.remove(listener);
                    lifecycle.ListenerRegistry.instance.unregister(listener);
                    return;
                }
            }
        }
    }
}
