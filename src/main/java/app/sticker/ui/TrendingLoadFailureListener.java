/*
 * Failure listener for loading trending stickers that shows the fragment's error panel.
 */
package app.sticker.ui;

import com.google.android.gms.tasks.OnFailureListener;
import com.pelridex.stickerapp.frg.TrendingFragment;

public final class TrendingLoadFailureListener implements OnFailureListener {
    public final TrendingFragment fragment;

    public TrendingLoadFailureListener(TrendingFragment trendingFragment) {
        this.fragment = trendingFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        TrendingFragment.Companion companion = TrendingFragment.Companion;
        TrendingFragment trendingFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trendingFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "it");
        // Every failure gets the same panel; the exception's content does not change what is
        // shown.
        trendingFragment.showErrorPanel();
    }
}
