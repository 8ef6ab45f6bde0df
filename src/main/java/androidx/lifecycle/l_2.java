/*
 * Runnable that carries a kind code and two objects, and whose run picks one action by that kind.
 * Kind 0 offers a runnable to an m_2 queue and then calls the queue's a, failing if the offer is
 * refused. Kinds 1 to 6 pass the two objects straight to a static helper. Kind 7 runs a task and
 * routes any Exception to its owner's q. Kind 8 hands an event to a transport at HIGHEST priority
 * and then counts down a latch. Any other kind runs a job and calls release on limiter.a
 * afterward.
 */
package androidx.lifecycle;

import android.database.SQLException;
import android.util.Log;
import android.webkit.WebView;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;

import fc.h_2$a;

import java.util.concurrent.CountDownLatch;

public final class l_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public l_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    /**
     * Fixes kind 7 and stores the task in c and the owner in b, matching the fields run reads for
     * that case.
     */
    public l_2(Runnable task, fc.h_2.b_2 owner) {
        this.a = 7;
        this.c = task;
        this.b = owner;
    }

    public final void run() {
        int kind = this.a;
        Object second = this.c;
        Object first = this.b;
        switch (kind) {
            case 0:
                m_2 dispatchQueue = (m_2) first;
                Runnable pending = (Runnable) second;
                oh.i_2.f(dispatchQueue, "this$0");
                oh.i_2.f(pending, "$runnable");
                // When offer reports false the runnable is not queued, and an
                // IllegalStateException is thrown in place of calling a.
                if (dispatchQueue.d.offer(pending)) {
                    dispatchQueue.a();
                    return;
                }
                throw new IllegalStateException("cannot enqueue any more runnables".toString());
            case 1:
                com.applovin.exoplayer2.b.g_2.a_2.b((com.applovin.exoplayer2.b.g_2.a_2) first, (String) second);
                return;
            case 2:
                com.applovin.exoplayer2.d.g_2.a_2.e((com.applovin.exoplayer2.d.g_2.a_2) first,
                        (com.applovin.exoplayer2.d.g_2) second);
                return;
            case 3:
                com.applovin.impl.adview.activity.b.a_2.i((com.applovin.impl.adview.p_2) first, (Runnable) second);
                return;
            case 4:
                com.applovin.impl.adview.b_2.s((com.applovin.impl.adview.b_2) first, (WebView) second);
                return;
            case 5:
                com.applovin.impl.mediation.d.e_2.c((com.applovin.impl.mediation.d.e_2) first, (MaxError) second);
                return;
            case 6:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) first, (AppLovinAd) second);
                return;
            case 7:
                fc.h_2.b_2 owner = (fc.h_2.b_2) first;
                Runnable task = (Runnable) second;
                // Only Exception subclasses are caught and passed to q; an Error still propagates
                // out of run.
                try {
                    task.run();
                } catch (Exception e) {
                    ((h_2$a) owner).this$0.q(e);
                }
                return;
            case 8:
                qc.c_2 sender = (qc.c_2) first;
                CountDownLatch countDownLatch = (CountDownLatch) second;
                // Throws NullPointerException early when no sender was given.
                sender.getClass();
                try {
                    i7.h_2<mc.f0_2> transport = sender.h;
                    i7.e_2 priority = i7.e_2.HIGHEST;
                    // The event is built and passed on only when the transport is an l7.u_2; any
                    // other type only logs a warning, and only if warning level (5) is loggable
                    // for the tag.
                    if (transport instanceof l7.u_2) {
                        l7.j_2 event = ((l7.u_2) transport).a.e(priority);
                        l7.w_2.a().d.a(event, 1);
                    } else {
                        String tag = p7.a_2.c("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException ignored) {
                }
                countDownLatch.countDown();
                return;
            // Any kind outside 0 to 8 takes this branch.
            default:
                ld.d_2 limiter = (ld.d_2) first;
                Runnable job = (Runnable) second;
                limiter.getClass();
                try {
                    job.run();
                } finally {
                    // The permit is returned after the job finishes, whether or not it throws.
                    limiter.a.release();
                }
                return;
        }
    }
}
