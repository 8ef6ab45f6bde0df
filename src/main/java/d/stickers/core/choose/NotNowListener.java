package d.stickers.core.choose;

import android.content.DialogInterface;

import com.pelridex.stickerapp.maker.ChooseActivity;

/**
 * "Not now" of the storage-permission-denied dialog: without the permission no image can be
 * loaded, so the dialog and the chooser close.
 */
public class NotNowListener implements DialogInterface.OnClickListener {
    private final ChooseActivity activity;

    public NotNowListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        d.f.d.m.h.c_2.w0(activity);
    }
}
