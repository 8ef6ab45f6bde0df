package stickers.app.core;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.pelridex.stickerapp.MyStickersPackDetailsActivity;
import com.pelridex.stickerapp.R;

/** Banner of the own pack screen: when no banner loads, its container goes. */
public class StickerAdListener extends AdListener {
    public final MyStickersPackDetailsActivity activity;

    public StickerAdListener(MyStickersPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.findViewById(R.id.ads_container).setVisibility(View.GONE);
    }
}
