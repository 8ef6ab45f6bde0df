package stickers.app.core;

import android.view.View;

import com.pelridex.stickerapp.StickerPackListPagerActivity3;

import d.f.d.m.h.c_2;

/**
 * "No, thanks" of the rate dialog: it is not shown again ("support"); the app is left.
 */
public class RateNeverListener implements View.OnClickListener {
    private final StickerPackListPagerActivity3 activity;

    public RateNeverListener(StickerPackListPagerActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        c_2.G0("support", true);
        activity.rateDialog.dismiss();
        activity.finish();
    }
}
