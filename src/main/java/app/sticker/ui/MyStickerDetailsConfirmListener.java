package app.sticker.ui;

import android.content.DialogInterface;

import com.pelridex.stickerapp.frg.DeleteStickerCoroutine;
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment;

/**
 * The coroutine is given the builder this listener was created with, not the DialogInterface
 * passed to onClick.
 */
public final class MyStickerDetailsConfirmListener implements DialogInterface.OnClickListener {
    public final MyStickerDetailsFragment fragment;
    public final la.b_2 dialog;

    public MyStickerDetailsConfirmListener(MyStickerDetailsFragment myStickerDetailsFragment, la.b_2 builder) {
        this.fragment = myStickerDetailsFragment;
        this.dialog = builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyStickerDetailsFragment myStickerDetailsFragment = this.fragment;
        int i = MyStickerDetailsFragment.DEFAULT_ID;
        oh.i_2.f(myStickerDetailsFragment, "this$0");
        la.b_2 builder = this.dialog;
        oh.i_2.f(builder, "$this_apply");

        // The coroutine is created with the fragment's own scope, unlike the other listeners in
        // this package, which go through z().
        DeleteStickerCoroutine stickerDeleteCoroutine = new DeleteStickerCoroutine(myStickerDetailsFragment, builder, null);
        androidx.activity.o_2.g(myStickerDetailsFragment.scope, null, 0, stickerDeleteCoroutine, 3);
    }
}
