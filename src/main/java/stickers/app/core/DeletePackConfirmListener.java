package stickers.app.core;

import android.content.DialogInterface;

import com.pelridex.stickerapp.MyStickersPackDetailsActivity;

/** Delete of the delete-pack question: the pack's files and row go (DeletePackTask). */
public class DeletePackConfirmListener implements DialogInterface.OnClickListener {
    public final MyStickersPackDetailsActivity activity;

    public DeletePackConfirmListener(MyStickersPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyStickersPackDetailsActivity.startDeletePack(activity);
    }
}
