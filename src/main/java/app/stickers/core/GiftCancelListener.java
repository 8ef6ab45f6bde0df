package app.stickers.core;

import android.content.DialogInterface;

import com.pelridex.stickerapp.StickerPacksListActivity;

/**
 * "Cancel" of the gift dialog (our other apps): closes it.
 */
public class GiftCancelListener implements DialogInterface.OnClickListener {
    private final StickerPacksListActivity activity;

    public GiftCancelListener(StickerPacksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
