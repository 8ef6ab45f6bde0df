/*
 * Passes each snapshot received through a() unchanged to the wrapped PackSnapshotHandler, so that
 * handler can serve as the storage listener.
 */
package app.sticker.ui;

import kotlin.jvm.functions.Function1;

public final class SuccessForwardListener implements com.google.firebase.storage.g_2 {
    public final Function1 callback;

    public SuccessForwardListener(PackSnapshotHandler handler) {
        this.callback = handler;
    }

    @Override
    public final void a(com.google.firebase.storage.p_2.a_2 snapshot) {
        Function1 callback = this.callback;
        int i = DownloadPackFragment.ZERO;
        oh.i_2.f(callback, "$tmp0");
        callback.invoke(snapshot);
    }
}
