package sticker.app.common;

import android.view.View;

import com.pelridex.stickerapp.Sticker;
import com.pelridex.stickerapp.StickerPackDetailsActivity3;

/**
 * "Add to WhatsApp" of the sticker preview: closes the preview, records the sticker's use and adds
 * its pack as the screen's add button does (downloading it first when it is not on the device).
 */
public class AddIconClick implements View.OnClickListener {
    private final StickerPackDetailsActivity3 activity;
    private final Sticker sticker;

    public AddIconClick(StickerPackDetailsActivity3 activity, Sticker sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        activity.previewDialog.dismiss();
        StickerPackDetailsActivity3.recordStickerUse(activity, sticker);
        activity.addToWhatsAppButton.performClick();
    }
}
