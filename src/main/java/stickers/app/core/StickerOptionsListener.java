package stickers.app.core;

import android.view.View;

import com.pelridex.stickerapp.MyStickersPackDetailsActivity;
import com.pelridex.stickerapp.Sticker;

import d.f.d.m.h.c_2;

/**
 * A tap on the action row of a sticker preview, beside its actions: logged; the actions
 * themselves have their own listeners.
 */
public class StickerOptionsListener implements View.OnClickListener {
    public final MyStickersPackDetailsActivity activity;
    public final Sticker sticker;
    public final int position;
    public final View layout;

    public StickerOptionsListener(MyStickersPackDetailsActivity activity, Sticker sticker, int position, View layout) {
        this.activity = activity;
        this.sticker = sticker;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        c_2.g("Options", sticker.imageFileName);
    }
}
