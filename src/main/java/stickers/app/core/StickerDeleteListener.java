/*
 * Delete action of a sticker preview in an own pack's screen. A tap passes the sticker's file
 * name, its position and the activity's preview dialog to showDeleteStickerDialog.
 */
package stickers.app.core;

import android.view.View;

import com.pelridex.stickerapp.MyStickersPackDetailsActivity;
import com.pelridex.stickerapp.Sticker;

/** Delete in a sticker preview of an own pack: asks first (showDeleteStickerDialog). */
public class StickerDeleteListener implements View.OnClickListener {
    public final MyStickersPackDetailsActivity activity;
    public final Sticker sticker;
    public final int position;

    public StickerDeleteListener(MyStickersPackDetailsActivity activity, Sticker sticker, int position) {
        this.activity = activity;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // previewDialog is read at tap time, not at construction, so the dialog that is open when
        // the user taps is the one passed.
        MyStickersPackDetailsActivity.showDeleteStickerDialog(activity, sticker.imageFileName, position, activity.previewDialog);
    }
}
