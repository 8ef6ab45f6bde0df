/*
 * Dismisses the gift dialog, then opens the publisher's store page through the activity's openUrl
 * helper.
 */
package app.stickers.core;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import com.pelridex.stickerapp.StickerPacksListActivity;

/**
 * "Go to store" of the gift dialog: opens the publisher's page of the store.
 */
public class GiftStoreListener implements DialogInterface.OnClickListener {
    private final StickerPacksListActivity activity;

    public GiftStoreListener(StickerPacksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // If no app can open the link, the exception is only logged and the dialog stays closed.
        try {
            StickerPacksListActivity.openUrl(activity, "https://play.google.com/store/apps/developer?id=Pelridex");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
