package stickers.app.core;

import android.app.Activity;
import android.view.View;

import com.pelridex.stickerapp.R;

import d.f.d.m.h.c_2;

/**
 * A colour of the theme dialog (theme_0 .. theme_9): stores its index as the "theme" preference,
 * which c_2.K0 applies, and opens the screen again in it.
 */
public class ThemeSelectListener implements View.OnClickListener {

    public static final int[] THEMES = {
            R.style.Theme_StickerApp, R.style.Theme_Legacy_1, R.style.Theme_Legacy_2, R.style.Theme_Legacy_3,
            R.style.Theme_Legacy_4, R.style.Theme_Legacy_5, R.style.Theme_Legacy_6, R.style.Theme_Legacy_7,
            R.style.Theme_Legacy_8, R.style.Theme_Legacy_9};

    private final Activity activity;
    private final int index;

    public ThemeSelectListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * The style of a stored theme index; the first one for an index out of range.
     */
    public static int themeOf(int index) {
        return index >= 0 && index < THEMES.length ? THEMES[index] : THEMES[0];
    }

    @Override
    public void onClick(View view) {
        c_2.H0("theme", index);
        activity.recreate();
    }
}
