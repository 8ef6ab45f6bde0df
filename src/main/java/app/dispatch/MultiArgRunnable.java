/*
 * Packs up to three arguments and a type code into one Runnable, so a single class can stand for
 * several deferred calls. run casts the stored objects to the types its case expects and forwards
 * them to a static helper. Each type value must be paired with objects of the matching types, or
 * the casts throw ClassCastException. Any type other than 0, 1 or 2 takes the default branch.
 */
package app.dispatch;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.ae_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;

import sqlite.SqlQuery;

/** @noinspection unused */
public final class MultiArgRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiArgRunnable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        final int type = this.type;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        switch (type) {
            case 0: {
                final QueryInterceptorDatabase database = (QueryInterceptorDatabase) first;
                final SqlQuery query = (SqlQuery) second;
                final QueryInterceptorProgram queryInterceptorProgram = (QueryInterceptorProgram) third;
                query.getSql();
                throw null;
            }
            case 1: {
                // The argument order is swapped here: the ad comes from third and the listener
                // from second.
                AppLovinAdServiceImpl.c((AppLovinAdServiceImpl) first, (AppLovinAd) third, (AppLovinAdLoadListener) second);
                return;
            }
            case 2: {
                ae_2.c((ae_2) first, (com.applovin.impl.sdk.network.i_2) second, (AppLovinPostbackListener) third);
                return;
            }
            default: {
                com.applovin.impl.sdk.u_2.b((com.applovin.impl.sdk.u_2) first, (Long) second, third);
            }
        }

    }
}
