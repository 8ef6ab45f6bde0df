package sticker.app.common;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.StickerPackDetailsActivity3;

/**
 * The banner of the pack details screen: its container shows once an ad loads and goes when none
 * can be had.
 */
public class AdStatusListener extends AdListener {
    private final StickerPackDetailsActivity3 activity;

    public AdStatusListener(StickerPackDetailsActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.findViewById(R.id.ads_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.findViewById(R.id.ads_container).setVisibility(View.GONE);
    }
}
