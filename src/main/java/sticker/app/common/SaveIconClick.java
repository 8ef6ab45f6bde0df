package sticker.app.common;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.pelridex.stickerapp.Sticker;
import com.pelridex.stickerapp.StickerPackDetailsActivity3;

/**
 * Saves a sticker of the preview to the gallery; without the storage permissions they are asked
 * for (request 10) and the preview stays open.
 */
public class SaveIconClick implements View.OnClickListener {
    private final StickerPackDetailsActivity3 activity;
    private final Sticker sticker;

    public SaveIconClick(StickerPackDetailsActivity3 activity, Sticker sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        if (!activity.hasPermissions()) {
            ActivityCompat.requestPermissions(activity, activity.permissions, 10);
            return;
        }
        activity.previewDialog.dismiss();
        activity.saveSticker(sticker, false);
    }
}
