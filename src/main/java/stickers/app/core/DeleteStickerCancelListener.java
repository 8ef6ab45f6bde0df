package stickers.app.core;

import android.content.DialogInterface;

import com.pelridex.stickerapp.MyStickersPackDetailsActivity;

/** No of the delete-sticker question of an own pack: the dialog closes, nothing changes. */
public class DeleteStickerCancelListener implements DialogInterface.OnClickListener {
    public final MyStickersPackDetailsActivity activity;

    public DeleteStickerCancelListener(MyStickersPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
