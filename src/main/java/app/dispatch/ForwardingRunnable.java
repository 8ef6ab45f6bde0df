/*
 * Runs one deferred action chosen by kind, casting two captured objects to the types each branch
 * needs. Several kinds forward to static methods, while others act inline. Those inline branches
 * link a worker's future to another one, attach a lifecycle fragment and register a callback on
 * it, remove a query listener, filter and log stream headers, reset a channel timer and report a
 * start-up metric. Each branch reads only first and second, which are set once in the constructor,
 * so an instance repeats the same action on every run.
 */
package app.dispatch;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.fragment.app.h0_2;
import androidx.fragment.app.i0_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.applovin.impl.sdk.ad_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxError;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Future;

import app.dispatch.v_2;
import og.l0_2;
import og.p0_2;

// Runs one of several two-argument callbacks, selected by kind.
public final class ForwardingRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public ForwardingRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                v_2 database = (v_2) first;
                String query = (String) second;
                oh.i_2.f(database, "this$0");
                oh.i_2.f(query, "$query");
                throw null;
            }
            case 1: {
                x2.g0_2 worker = (x2.g0_2) first;
                Future future = (pb.c_2) second;
                // Propagate cancellation of the worker's future to the running one
                if (worker.y.a instanceof h3.a_2.b_2) {
                    // Passing true lets the cancelled future interrupt a thread that is already
                    // running it.
                    future.cancel(true);
                }
                return;
            }
            case 2: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) first;
                pb.c_2 innerFuture = (pb.c_2) second;
                oh.i_2.f(worker, "this$0");
                oh.i_2.f(innerFuture, "$innerFuture");
                // Locking worker.f makes the check of h and the choice of how to complete n a
                // single step with respect to any other code that holds the same lock.
                synchronized (worker.f) {
                    // When h is set, n is completed with a new b_2 value and innerFuture is
                    // ignored; otherwise innerFuture is handed to n.j.
                    if (worker.h) {
                        h3.c_2<androidx.work.c_2.a_2> future = worker.n;
                        oh.i_2.e(future, "future");
                        future.h(new androidx.work.c_2.a_2.b_2());
                    } else {
                        worker.n.j(innerFuture);
                    }
                }
                return;
            }
            case 3: com.applovin.exoplayer2.d.g_2.a_2.c((com.applovin.exoplayer2.d.g_2.a_2) first, (com.applovin.exoplayer2.d.g_2) second); return;
            case 4: com.applovin.exoplayer2.l.w_2.a((com.applovin.exoplayer2.l.w_2) first, (com.applovin.exoplayer2.l.w_2.b_2) second); return;
            case 5: com.applovin.exoplayer2.m.n_2.a_2.j((com.applovin.exoplayer2.m.n_2.a_2) first, (com.applovin.exoplayer2.m.o_2) second); return;
            case 6: com.applovin.impl.adview.activity.b.a_2.d((com.applovin.impl.adview.p_2) first, (Runnable) second); return;
            case 7: com.applovin.impl.adview.b_2.l((com.applovin.impl.adview.b_2) first, (MotionEvent) second); return;
            case 8: com.applovin.impl.mediation.d.f_2.c((com.applovin.impl.mediation.d.f_2) first, (MaxError) second); return;
            case 9: com.applovin.impl.sdk.ad_2.b((ad_2) first, (WeakReference) second); return;
            case 10: {
                ImageView imageView = (ImageView) first;
                ImageViewUtils.f((Uri) second, imageView);
                return;
            }
            case 11: com.applovin.impl.sdk.utils.t_2.j((Context) first, (String) second); return;
            case 12: {
                androidx.fragment.app.w_2 activity = (androidx.fragment.app.w_2) first;
                Runnable callback = (Runnable) second;
                // The tag string is used both for the lookup through activity.A().E and as the tag
                // of any fragment added below, so a later run finds the fragment this one
                // attached.
                ed.a_2.c_2 fragment = ed.a_2.a(ed.a_2.c_2.class, activity.A().E("FirestoreOnStopObserverSupportFragment"),
                        "FirestoreOnStopObserverSupportFragment");
                // Attach a new observer fragment if none is present or the existing one is unusable
                if (fragment == null || fragment.r_2) {
                    fragment = new ed.a_2.c_2();
                    i0_2 manager = activity.A();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                    transaction.g(0, fragment, "FirestoreOnStopObserverSupportFragment", 1);
                    // After the transaction is committed, y(true) and F() are called on the
                    // manager before the callback is registered on the new fragment.
                    transaction.f(true);
                    h0_2 fragmentManager = activity.A();
                    fragmentManager.y(true);
                    fragmentManager.F();
                }
                // The callback is added to fragment.l0 whether the fragment was found or newly
                // created.
                fragment.l0.a(callback);
                return;
            }
            case 13: {
                ed.o_2 client = (ed.o_2) first;
                ed.b0 listener = (ed.b0) second;
                ed.l_2 eventManager = client.g;
                ed.a0_2 query = listener.a;
                HashMap queries = eventManager.b;
                ed.l_2.b_2 queryInfo = (ed.l_2.b_2) queries.get(query);
                // A query with no entry in eventManager.b is ignored, so removing a listener twice
                // has no further effect.
                if (queryInfo != null) {
                    ArrayList listeners = queryInfo.a;
                    listeners.remove(listener);
                    // The raw code depends on what remains: if the list is now empty it is 1 when
                    // listener.a() is true and 2 otherwise; if listeners remain it is 3 when
                    // queryInfo.a() is false and listener.a() is true, otherwise 4. v.g_2.c turns
                    // that code into the action tested below.
                    int action = v.g_2.c(listeners.isEmpty() ? listener.a() ? 1 : 2 : !queryInfo.a() && listener.a() ? 3 : 4);
                    ed.e0_2 syncEngine = eventManager.a;
                    // Action 0 and action 1 both drop the query from queries and call
                    // syncEngine.p, passing true and false respectively; action 2 stops the remote
                    // target, and any other action leaves everything in place.
                    if (action != 0) {
                        if (action != 1) {
                            if (action == 2) {
                                syncEngine.g("stopListeningToRemoteStore");
                                ed.c0_2 queryView = (ed.c0_2) syncEngine.c.get(query);
                                // The lookup result is checked together with a message before
                                // queryView.b is read.
                                f5.a_2.y(queryView != null, "Trying to stop listening to a query not found");
                                int targetId = queryView.b;
                                List targetQueries = (List) syncEngine.d.get(targetId);
                                targetQueries.remove(query);
                                // The target is released through syncEngine.b.j only once no query
                                // remains mapped to targetId, so a target shared by several
                                // queries stays active while any of them uses it.
                                if (targetQueries.isEmpty()) {
                                    syncEngine.b.j(targetId);
                                }
                            }
                        } else {
                            queries.remove(query);
                            syncEngine.p(query, false);
                        }
                    } else {
                        queries.remove(query);
                        syncEngine.p(query, true);
                    }
                }
                return;
            }
            case 14: {
                kd.a_2.c_2 callback = (kd.a_2.c_2) first;
                p0_2 headers = (p0_2) second;
                HashMap map = new HashMap<>();
                Set keys;
                // With zero headers an empty set is used without any allocation. Otherwise each of
                // the b names from headers.e(i) is decoded with the String(byte[], int)
                // constructor, which maps every byte to one char with a zero high byte, and the
                // result is wrapped as unmodifiable.
                if (headers.b == 0) {
                    keys = Collections.emptySet();
                } else {
                    HashSet keySet = new HashSet<>(headers.b);
                    for (int i = 0; i < headers.b; i++) {
                        keySet.add(new String(headers.e(i), 0));
                    }
                    keys = Collections.unmodifiableSet(keySet);
                }
                for (String key : (Set<String>) keys) {
                    if (kd.i_2.e.contains(key.toLowerCase(Locale.ENGLISH))) {
                        p0_2.c_2 marshaller = p0_2.d;
                        map.put(key, (String) headers.c(new p0_2.b_2<>(key, marshaller)));
                    }
                }
                // A log line is written only when at least one header matched.
                if (!map.isEmpty()) {
                    kd.a_2 stream = callback.this$0;
                    // The hex identity hash tells apart log lines from different stream instances
                    // of the same class.
                    a0.e_2.j(1, stream.getClass().getSimpleName(), "(%x) Stream received headers: %s",
                            System.identityHashCode(stream), map);
                }
                return;
            }
            case 15: {
                kd.s_2 provider = (kd.s_2) first;
                l0_2 channel = (l0_2) second;
                a0.e_2.j(1, "GrpcCallProvider", "connectivityAttemptTimer elapsed. Resetting the channel.");
                // Any pending timer is stopped through d.a() and the field is cleared, so the
                // timer is not stopped a second time later.
                if (provider.d != null) {
                    a0.e_2.i("GrpcCallProvider", "Clearing the connectivityAttemptTimer");
                    provider.d.a();
                    provider.d = null;
                }
                // The reset work is wrapped in a new g3.z_2 of kind 6 and queued through
                // provider.b.b rather than run on this thread.
                g3.z_2 task = new g3.z_2(6, provider, channel);
                provider.b.b(task);
                return;
            }
            default: {
                AppStartTrace trace = (AppStartTrace) first;
                com.google.protobuf.x_2.a_2 builder = (je.m_2.a_2) second;
                // builder.s() produces the metric, which is reported through trace.b.c under the
                // FOREGROUND_BACKGROUND state.
                je.m_2 metric = (je.m_2) builder.s();
                je.d_2 state = je.d_2.FOREGROUND_BACKGROUND;
                trace.b.c(metric, state);
                return;
            }
        }
    }
}
