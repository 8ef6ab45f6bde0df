package app.sticker.ui;

import com.google.android.gms.tasks.OnFailureListener;
import com.pelridex.stickerapp.frg.TrendingFragment;

/**
 * Shows the error panel on any load failure; the exception is neither logged nor shown.
 */
public final class TrendingLoadFailureListener implements OnFailureListener {
    public final TrendingFragment fragment;

    public TrendingLoadFailureListener(TrendingFragment trendingFragment) {
        this.fragment = trendingFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        int companion = TrendingFragment.COMPANION;
        TrendingFragment trendingFragment = this.fragment;
        oh.i_2.f(trendingFragment, "this$0");
        oh.i_2.f(exc, "it");
        trendingFragment.showErrorPanel();
    }
}
