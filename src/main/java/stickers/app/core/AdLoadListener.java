package stickers.app.core;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import d.f.d.m.h.c_2;

/** Banner of a list screen: a banner that does not load is logged; the list stays as it is. */
public class AdLoadListener extends AdListener {
    public final Activity activity;

    public AdLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        c_2.g("Ad failed", activity.getClass().getSimpleName() + " " + adError);
    }
}
