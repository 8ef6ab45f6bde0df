/*
 * Click listener whose three branches, chosen by the type code, each only read a companion
 * constant from a fragment class and return, so clicks have no visible effect.
 */
package app.sticker.ui;

import android.view.View;

import com.pelridex.stickerapp.frg.CropFragment;
import com.pelridex.stickerapp.frg.StickerDetailsFragment;
import com.pelridex.stickerapp.maker.frg.EditorBarFragment;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * 0 and 1 pick specific branches; any other value uses the last one.
     */
    public final int type;

    public NoOpClickListener(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int cropCompanion = CropFragment.COMPANION;
                return;
            case 1:
                int stickerDetailsCompanion = StickerDetailsFragment.COMPANION;
                return;
            default:
                int editorBarCompanion = EditorBarFragment.COMPANION;
                return;
        }
    }
}
