package stickers.app.core;

import android.content.DialogInterface;

import com.pelridex.stickerapp.MyStickersPackDetailsActivity;

/** Cancel of the delete-pack question of an own pack: the dialog closes, nothing changes. */
public class DeletePackCancelListener implements DialogInterface.OnClickListener {
    public final MyStickersPackDetailsActivity activity;

    public DeletePackCancelListener(MyStickersPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
