package stickers.app.core;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.pelridex.stickerapp.MyStickersPackDetailsActivity;
import com.pelridex.stickerapp.Sticker;

/** Save in a sticker preview of an own pack: the sticker's file is saved into the Pictures. */
public class SaveIconListener implements View.OnClickListener {
    public final MyStickersPackDetailsActivity activity;
    public final Sticker sticker;

    public SaveIconListener(MyStickersPackDetailsActivity activity, Sticker sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        if (!activity.hasPermissions()) {
            ActivityCompat.requestPermissions(activity, activity.permissions, 10);
            return;
        }
        activity.saveSticker(sticker, true);
    }
}
