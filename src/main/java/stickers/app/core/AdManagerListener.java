package stickers.app.core;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Loads the next interstitial once the shown one is closed.
 */
public class AdManagerListener extends FullScreenContentCallback {
    private final AdManager manager;

    public AdManagerListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.loadInterstitial();
    }
}
