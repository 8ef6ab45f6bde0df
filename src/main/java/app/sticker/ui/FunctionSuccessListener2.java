/*
 * Task success listener that passes each result, unchanged, to the invoke method of the object
 * given at construction.
 */
package app.sticker.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.pelridex.stickerapp.frg.DownloadMyPackFragment;

public final class FunctionSuccessListener2 implements OnSuccessListener {
    public final nh.l_2 function;

    public FunctionSuccessListener2(StickersFragment stickersFragment) {
        this.function = stickersFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        int companion = DownloadMyPackFragment.COMPANION;
        nh.l_2 function = this.function;
        oh.i_2.f(function, "$tmp0");
        // The success value is handed over as an untyped Object.
        function.invoke(obj);
    }
}
