/*
 * When the animation it listens to ends, it calls c_2.G0 with the key "show_tab_help" and false;
 * the activity it holds is not used in that call.
 */
package stickers.app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelridex.stickerapp.StickerPackListPagerActivity;

import d.f.d.m.h.c_2;

/**
 * End of the tab help: it is not shown again ("show_tab_help").
 */
public class TabHelpListener extends AnimatorListenerAdapter {
    private final StickerPackListPagerActivity activity;

    public TabHelpListener(StickerPackListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        c_2.G0("show_tab_help", false);
    }
}
