package stickers.app.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pelridex.stickerapp.R;

import d.f.d.m.h.c_2;

/**
 * The interstitial ad of the legacy screens: loaded once (loadInterstitial), shown over the screen
 * in front (showAd), loaded again after it is closed (AdManagerListener). Nothing is loaded for a
 * paid user.
 */
public final class AdManager {

    public static final AdManager instance = new AdManager();

    public Context context;
    public InterstitialAd interstitialAd;
    /** The legacy screen in front; BaseActivity sets it on resume. */
    public Activity activity;
    public FullScreenContentCallback listener = new AdManagerListener(this);
    public boolean loading;

    private AdManager() {
    }

    public void loadInterstitial() {
        if (context == null || loading || interstitialAd != null || AppFlags.purchased || AppFlags.adsDisabled) {
            return;
        }
        loading = true;
        InterstitialAd.load(context, context.getString(R.string.inst_admob_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        loading = false;
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(listener);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        loading = false;
                        c_2.g("interstitial", error.getMessage());
                    }
                });
    }

    /**
     * Shows the loaded ad over the screen in front; without one, starts loading it for next time.
     */
    public void showAd() {
        if (interstitialAd != null && activity != null && !activity.isFinishing()) {
            InterstitialAd ad = interstitialAd;
            interstitialAd = null;
            ad.show(activity);
        } else {
            loadInterstitial();
        }
    }
}
