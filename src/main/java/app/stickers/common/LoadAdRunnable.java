package app.stickers.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelridex.stickerapp.R;

/**
 * Loads the banner that the screen has put in its ads container (posted, so the container is laid
 * out first).
 */
public class LoadAdRunnable implements Runnable {
    private final Activity activity;
    private final AdRequest request;

    public LoadAdRunnable(Activity activity, AdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        ViewGroup container = activity.findViewById(R.id.ads_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView) {
                ((AdView) container.getChildAt(i)).loadAd(request);
            }
        }
    }
}
