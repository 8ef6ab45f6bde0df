/*
 * Reacts to banner load events on any legacy screen. A load reveals the screen's ads_container,
 * while a failure only logs the message and leaves the container as it was.
 */
package stickers.app.core;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.pelridex.stickerapp.R;

import d.f.d.m.h.c_2;

/**
 * The banner of a legacy screen: its container (ads_container) shows once an ad has loaded.
 */
public class BannerAdListener extends AdListener {
    private final Activity activity;

    public BannerAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        View container = activity.findViewById(R.id.ads_container);
        // A screen without an ads_container view is left unchanged instead of throwing a
        // NullPointerException.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        c_2.g("banner", error.getMessage());
    }
}
