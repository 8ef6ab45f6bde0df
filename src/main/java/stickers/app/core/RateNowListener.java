package stickers.app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelridex.stickerapp.StickerPackListPagerActivity3;

import d.f.d.m.h.c_2;

/**
 * "Rate now" of the rate dialog: the rate dialog is not shown again ("support"), the store page
 * of the app opens.
 */
public class RateNowListener implements View.OnClickListener {
    private final StickerPackListPagerActivity3 activity;

    public RateNowListener(StickerPackListPagerActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        c_2.G0("support", true);
        activity.rateDialog.dismiss();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
