package stickers.app.core;

import android.view.View;

import com.pelridex.stickerapp.MyStickersPackDetailsActivity;
import com.pelridex.stickerapp.Sticker;

/** Share in a sticker preview of an own pack: the sticker's file goes to the share sheet. */
public class ShareIconListener implements View.OnClickListener {
    public final MyStickersPackDetailsActivity activity;
    public final Sticker sticker;

    public ShareIconListener(MyStickersPackDetailsActivity activity, Sticker sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        activity.shareSticker(sticker);
    }
}
