// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads is not rebuilt).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
