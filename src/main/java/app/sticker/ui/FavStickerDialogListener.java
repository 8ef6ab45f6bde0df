/*
 * On the confirm click, launches FavRemoveCoroutine for the stored position in the fragment's view
 * lifecycle scope, so the removal runs after this callback returns.
 */
package app.sticker.ui;

import android.content.DialogInterface;

import com.pelridex.stickerapp.frg.FavStickersFragment;

public final class FavStickerDialogListener implements DialogInterface.OnClickListener {
    public final FavStickersFragment fragment;
    /**
     * Captured when the listener is created; it is not re-read when the click arrives.
     */
    public final int position;

    public FavStickerDialogListener(FavStickersFragment favStickersFragment, int i) {
        this.fragment = favStickersFragment;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FavStickersFragment favStickersFragment = this.fragment;
        int i = this.position;
        int index = FavStickersFragment.INITIAL_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favStickersFragment, "this$0");
        FavRemoveCoroutine favRemoveCoroutine = new FavRemoveCoroutine(favStickersFragment, i);
        // getViewLifecycleOwner throws if the fragment has no view at click time, and nothing here
        // catches it.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(favStickersFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> favRemoveCoroutine.invoke(continuation));
    }
}
