package stickers.app.core;

import android.content.DialogInterface;

import com.pelridex.stickerapp.MyStickersPackDetailsActivity;

/** OK of the how-to-use dialog of an own pack: the dialog closes. */
public class HowToUseListener implements DialogInterface.OnClickListener {
    public final MyStickersPackDetailsActivity activity;

    public HowToUseListener(MyStickersPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
