package app.sticker.ui;

import android.content.DialogInterface;

import com.pelridex.stickerapp.frg.MyStickerDetailsFragment;
import com.pelridex.stickerapp.util.Actions;

import java.util.List;

/**
 * Holds the action and sticker list chosen when the dialog opened. Any button then runs them.
 */
public final class MoveActionDialogListener implements DialogInterface.OnClickListener {
    public final MyStickerDetailsFragment fragment;
    public final Actions action;
    public final List lists;

    public MoveActionDialogListener(MyStickerDetailsFragment myStickerDetailsFragment, Actions actions, List list) {
        this.fragment = myStickerDetailsFragment;
        this.action = actions;
        this.lists = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int companion = MyStickerDetailsFragment.COMPANION;
        MyStickerDetailsFragment myStickerDetailsFragment = this.fragment;
        oh.i_2.f(myStickerDetailsFragment, "this$0");
        Actions actions = this.action;
        oh.i_2.f(actions, "$action");
        List list = this.lists;
        oh.i_2.f(list, "$lists");
        // The button index is ignored, so every click in this dialog performs the action.
        myStickerDetailsFragment.performAction(actions, list);
    }
}
