package app.coroutines;

import com.pelridex.stickerapp.activities.HomeActivity;
import com.pelridex.stickerapp.activities.MobileAdsSetupCoroutine;

import gk.r0_2;

/**
 * Each time a() runs, a new MobileAdsSetupCoroutine for this activity is handed to o_2.g with the
 * activity's scope.
 */
public final class CoroutineStartListener implements b8.c_2 {
    public final HomeActivity activity;

    public CoroutineStartListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // b8.c_2
    public final void a() {
        lk.d_2 scope = this.activity.scope;
        nk.c_2 dispatcher = r0_2.a;
        androidx.activity.o_2.g(scope, lk.o_2.a, 0, new MobileAdsSetupCoroutine(this.activity, null), 2);
    }
}
