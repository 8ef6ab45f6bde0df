/*
 * Dialog button listener whose callback ignores the dialog and the button and only reads a
 * constant from FavStickersFragment.
 */
package app.sticker.ui;

import android.content.DialogInterface;

import com.pelridex.stickerapp.frg.FavStickersFragment;

public final class FavStickersDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int companion = FavStickersFragment.INITIAL_VALUE;
    }
}
