/*
 * Lets a MyPackSnapshotHandler act as the storage listener by passing each snapshot it receives
 * through a() to that handler's invoke, unchanged.
 */
package app.sticker.ui;

import com.pelridex.stickerapp.frg.DownloadMyPackFragment;

import kotlin.jvm.functions.Function1;

public final class FunctionSuccessListener implements com.google.firebase.storage.g_2 {
    /**
     * Typed as Function1, so invoke receives the snapshot as its only argument.
     */
    public final Function1 callback;

    public FunctionSuccessListener(MyPackSnapshotHandler handler) {
        this.callback = handler;
    }

    @Override
    public final void a(com.google.firebase.storage.p_2.a_2 snapshot) {
        Function1 callback = this.callback;
        int i = DownloadMyPackFragment.defaultIndex;
        oh.i_2.f(callback, "$tmp0");
        callback.invoke(snapshot);
    }
}
