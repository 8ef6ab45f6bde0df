package app.sticker.ui;

import com.google.android.gms.tasks.OnFailureListener;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.frg.PackDetailsLinkFragment;

import math.MathUtil;

/**
 * Moves on to the main navigation graph if loading the linked pack fails.
 */
public final class LinkNavigationFailureListener implements OnFailureListener {
    public final PackDetailsLinkFragment fragment;

    public LinkNavigationFailureListener(PackDetailsLinkFragment packDetailsLinkFragment) {
        this.fragment = packDetailsLinkFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        int companion = PackDetailsLinkFragment.COMPANION;
        PackDetailsLinkFragment packDetailsLinkFragment = this.fragment;
        oh.i_2.f(packDetailsLinkFragment, "this$0");
        oh.i_2.f(exc, "e");
        // Every failure takes this path and passes no arguments or options; the exception is not
        // logged.
        MathUtil.findNavController(packDetailsLinkFragment).n(R.id.mobile_navigation, null, null);
    }
}
