/*
 * Runs one deferred action chosen by the integer kind, unpacking three captured objects from
 * first, second and third and casting each to the type its branch expects. Most branches pass the
 * three objects straight to a static method elsewhere, while kinds 7, 8 and the default do their
 * work inline. The fields are final and set once by a constructor, so every run of an instance
 * repeats the same action. Callers must supply objects whose runtime types match the casts for
 * their kind, or run fails with a ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.dispatch.v_2;

// Runs one of several three-argument callbacks, selected by kind.
public final class CompletionRunnable implements Runnable {

    /**
     * Selects the branch in run: values 0 to 9 each have their own case, and any other value,
     * including a negative one, goes to the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds a kind 7 runnable; mutations go into third and source into second, which is the order
     * in which the kind 7 branch reads them back.
     */
    public CompletionRunnable(ed.o_2 client, List mutations, TaskCompletionSource source) {
        this.kind = 7;
        this.first = client;
        this.third = mutations;
        this.second = source;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                v_2 database = (v_2) first;
                String sql = (String) second;
                List arguments = (List) third;
                oh.i_2.f(database, "this$0");
                oh.i_2.f(sql, "$sql");
                oh.i_2.f(arguments, "$inputArguments");
                throw null;
            }
            case 1: com.applovin.exoplayer2.b.g_2.a_2.h((com.applovin.exoplayer2.b.g_2.a_2) first, (com.applovin.exoplayer2.v_2) second, (com.applovin.exoplayer2.c.h_2) third); return;
            case 2: MaxAdViewImpl.k((MaxAdViewImpl) first, (com.applovin.impl.mediation.ads.a_2.a_3) second, (com.applovin.impl.mediation.d_2.a_2) third); return;
            case 3: com.applovin.impl.mediation.d.b_2.c((com.applovin.impl.mediation.d.b_2) first, (com.applovin.impl.mediation.b.h_2) second, (com.applovin.impl.mediation.b.g_2.a_2) third); return;
            case 4: com.applovin.impl.privacy.a.i_2.c((com.applovin.impl.privacy.a.i_2) first, (com.applovin.impl.privacy.a.e_2) second, (Activity) third); return;
            case 5: com.applovin.impl.sdk.a.b_2.a((com.applovin.impl.sdk.a.b_2) first, (String) second, (Runnable) third); return;
            case 6: ImageViewUtils.d((com.applovin.impl.sdk.n_2) first, (Bitmap) second, (ImageView) third); return;
            case 7: {
                ed.o_2 client = (ed.o_2) first;
                List mutations = (List) third;
                TaskCompletionSource source = (TaskCompletionSource) second;
                ed.e0_2 syncEngine = client.f;
                syncEngine.g("writeMutations");
                gd.p_2 localStore = syncEngine.a;
                rb.l_2 timestamp = new rb.l_2(new Date());
                // Gathers each mutation's a field into a set, so mutations that share a key add
                // only one entry.
                HashSet keys = new HashSet<>();
                for (id.f_2 mutation : (List<id.f_2>) mutations) {
                    keys.add(mutation.a);
                }
                gd.m_2 write = new gd.m_2(localStore, keys, mutations, timestamp);
                // The write is run through localStore.a.f0 under a label; the result carries the
                // batch id in a and the value later passed to syncEngine.h in b.
                gd.j_2 result = (gd.j_2) localStore.a.f0("Locally write mutations", write);
                int batchId = result.a;
                HashMap callbacks = syncEngine.j;
                // Callbacks are grouped under syncEngine.m; the inner map is created the first
                // time that key is seen, and later batches under the same key reuse it.
                Map userCallbacks = (Map) callbacks.get(syncEngine.m);
                if (userCallbacks == null) {
                    userCallbacks = new HashMap<>();
                    callbacks.put(syncEngine.m, userCallbacks);
                }
                // Complete the source once the batch with this id is acknowledged
                userCallbacks.put(batchId, source);
                // Runs only after the source is registered, so the callback map already holds the
                // batch id when syncEngine.h and syncEngine.b.b run.
                syncEngine.h(result.b, null);
                syncEngine.b.b();
                return;
            }
            case 8: {
                vd.i_2 service = (vd.i_2) first;
                Intent intent = (Intent) second;
                TaskCompletionSource source = (TaskCompletionSource) third;
                // The finally block completes source with null even if service.c throws; the
                // exception still leaves run after the result has been set.
                try {
                    service.c(intent);
                } finally {
                    source.setResult(null);
                }
                return;
            }
            case 9: GaugeManager.d((GaugeManager) first, (String) second, (je.d_2) third); return;
            default: {
                he.d_2 transport = (he.d_2) first;
                je.h_2 metric = (je.h_2) second;
                je.d_2 state = (je.d_2) third;
                // A fresh builder is created, u is called on it, and metric is stored through
                // builder.b before transport.d receives the builder together with state.
                je.i_2.a_2 builder = je.i_2.Q();
                builder.u();
                je.i_2.N(builder.b, metric);
                transport.d(builder, state);
                return;
            }
        }
    }

    /**
     * The general constructor takes kind last, unlike the field order, and stores all three
     * objects exactly as passed.
     */
    public CompletionRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
