package stickers.app.core;

import android.view.View;

import com.pelridex.stickerapp.StickerPackListPagerActivity3;

/**
 * "Later" of the rate dialog: the app is left; the dialog comes again next time.
 */
public class RateLaterListener implements View.OnClickListener {
    private final StickerPackListPagerActivity3 activity;

    public RateLaterListener(StickerPackListPagerActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rateDialog.dismiss();
        activity.finish();
    }
}
