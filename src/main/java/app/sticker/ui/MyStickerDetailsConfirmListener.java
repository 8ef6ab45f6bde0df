/*
 * Handles the confirm click by launching deleteStickerConfirm in the fragment's own scope
 * (getScope, not the view lifecycle scope). The call receives the fragment and the builder the
 * dialog was made from. The click returns at once, and the work continues in the coroutine.
 */
package app.sticker.ui;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MyStickerDetailsConfirmListener implements DialogInterface.OnClickListener {
    public final MyStickerDetailsFragment fragment;
    /**
     * This is the builder the dialog came from, not the shown dialog. deleteStickerConfirm
     * receives it, while the DialogInterface given to onClick is not used.
     */
    public final MaterialAlertDialogBuilder dialog;

    public MyStickerDetailsConfirmListener(MyStickerDetailsFragment myStickerDetailsFragment, MaterialAlertDialogBuilder builder) {
        this.fragment = myStickerDetailsFragment;
        this.dialog = builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyStickerDetailsFragment myStickerDetailsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(myStickerDetailsFragment, "this$0");
        MaterialAlertDialogBuilder builder = this.dialog;
        Intrinsics.checkNotNullParameter(builder, "$this_apply");

        // The fragment is passed both as the receiver and as the first argument of
        // deleteStickerConfirm.
        BuildersKt.launch(myStickerDetailsFragment.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> myStickerDetailsFragment.deleteStickerConfirm(myStickerDetailsFragment, builder, continuation));
    }
}
