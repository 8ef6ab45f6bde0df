/*
 * Runs one deferred action chosen by kind, casting three captured objects to the types each branch
 * expects. Kinds 1 to 3 forward all three objects to static methods, and the default branch passes
 * an error to a handler inline. The fields are set once in the constructor, which takes kind last,
 * so an instance repeats the same action on every run.
 */
package app.dispatch;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

import app.dispatch.v_2;
import app.dispatch.w_2;
import kl.h_2$a_2$a;

// Runs one of several three-argument callbacks, selected by kind.
public final class MultiTaskRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        // Every kind other than 0 to 3, including negative values, reaches the default branch.
        switch (kind) {
            case 0: {
                v_2 database = (v_2) first;
                l2.e_2 query = (l2.e_2) second;
                w_2 program = (w_2) third;
                oh.i_2.f(database, "this$0");
                oh.i_2.f(query, "$query");
                oh.i_2.f(program, "$queryInterceptorProgram");
                query.b();
                throw null;
            }
            case 1:
                com.applovin.exoplayer2.d.g_2.a_2.a((com.applovin.exoplayer2.d.g_2.a_2) first, (com.applovin.exoplayer2.d.g_2) second, (Exception) third); return;
            case 2:
                com.applovin.impl.mediation.g_2.a((com.applovin.impl.mediation.g_2) first, (MaxAdapterResponseParameters) second, (Activity) third); return;
            case 3:
                com.applovin.impl.sdk.utils.l_2.s((AppLovinAdRewardListener) first, (AppLovinAd) second, (Map) third); return;
            default: {
                h_2$a_2$a outer = (h_2$a_2$a) first;
                kl.d_2 handler = (kl.d_2) second;
                Throwable error = (Throwable) third;
                // The handler receives the enclosing instance taken from outer.this$0 together
                // with the error, and outer itself is not passed on.
                handler.b(outer.this$0, error);
                return;
            }
        }
    }
}
