package stickers.app.core;

import android.view.View;

import com.pelridex.stickerapp.MyStickersPackDetailsActivity;
import com.pelridex.stickerapp.R;

/** The label of a sticker preview's action: a tap on it does what a tap on its icon does. */
public class ShareTextListener implements View.OnClickListener {
    public final MyStickersPackDetailsActivity activity;
    public final View layout;

    public ShareTextListener(MyStickersPackDetailsActivity activity, View layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.findViewById(R.id.share_icon).performClick();
    }
}
