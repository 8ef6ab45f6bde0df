package app.coroutines;

import com.pelridex.stickerapp.activities.HomeActivity;
import com.pelridex.stickerapp.activities.MobileAdsSetupCoroutine;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Each time the ads SDK reports it is ready, a new MobileAdsSetupCoroutine for this activity runs on
 * the main thread.
 */
public final class CoroutineStartListener implements OnInitializationCompleteListener {
    public final HomeActivity activity;

    public CoroutineStartListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        this.activity.runOnUiThread(() -> new MobileAdsSetupCoroutine(this.activity).run());
    }
}
