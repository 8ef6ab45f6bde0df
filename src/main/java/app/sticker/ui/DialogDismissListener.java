/*
 * Dismiss listener whose callback only reads a constant from CropAdjustFragment and has no other
 * effect.
 */
package app.sticker.ui;

import android.content.DialogInterface;

import com.pelridex.stickerapp.frg.CropAdjustFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int companion = CropAdjustFragment.DEFAULT_INDEX;
    }
}
