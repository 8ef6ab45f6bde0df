/*
 * A dialog click listener whose onClick only reads MyStickerDetailsFragment.DEFAULT_ID; the click
 * changes nothing.
 */
package app.sticker.ui;

import android.content.DialogInterface;

import com.pelridex.stickerapp.frg.MyStickerDetailsFragment;

public final class MyStickerDetailsDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i = MyStickerDetailsFragment.DEFAULT_ID;
    }
}
