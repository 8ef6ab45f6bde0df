/*
 * Dialog button listener that reopens the copy-or-move dialog on the sticker details fragment with
 * the action and list captured at construction.
 */
package app.sticker.ui;

import android.content.DialogInterface;

import com.pelridex.stickerapp.frg.MyStickerDetailsFragment;
import com.pelridex.stickerapp.util.Actions;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MoveActionDialogListener implements DialogInterface.OnClickListener {
    public final MyStickerDetailsFragment fragment;
    public final Actions action;
    /**
     * Items handed back to showCopyMoveDialog, kept as the same list reference passed in.
     */
    public final List lists;

    public MoveActionDialogListener(MyStickerDetailsFragment myStickerDetailsFragment, Actions actions, List list) {
        this.fragment = myStickerDetailsFragment;
        this.action = actions;
        this.lists = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyStickerDetailsFragment myStickerDetailsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(myStickerDetailsFragment, "this$0");
        Actions actions = this.action;
        Intrinsics.checkNotNullParameter(actions, "$action");
        List list = this.lists;
        Intrinsics.checkNotNullParameter(list, "$lists");
        // The clicked button index is ignored, so any button leads here. A null captured value
        // makes one of the checks above throw first.
        myStickerDetailsFragment.showCopyMoveDialog(actions, list);
    }
}
