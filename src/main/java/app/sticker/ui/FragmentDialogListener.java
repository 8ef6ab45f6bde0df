/*
 * A dialog click listener whose onClick reads only one static field, chosen by kind, and changes
 * no state.
 */
package app.sticker.ui;

import android.content.DialogInterface;

import com.pelridex.stickerapp.frg.FavPacksFragment;
import com.pelridex.stickerapp.frg.MyPackDetailsFragment;

public final class FragmentDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 reads FavPacksFragment.DEFAULT_CODE; any other value reads
     * MyPackDetailsFragment.requestCode.
     */
    public final int kind;

    public FragmentDialogListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                int code = FavPacksFragment.DEFAULT_CODE;
                break;
            default:
                int requestCode = MyPackDetailsFragment.requestCode;
                break;
        }
    }
}
