package app.sticker.ui;

import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.frg.CreateStickerPackCoroutine;
import com.pelridex.stickerapp.frg.StickerDetailsFragment;

/**
 * On every resume, consumes a "pack" value left in the back stack entry's saved state and creates
 * a sticker pack from it.
 */
public final class StickerDetailsResumeObserver implements androidx.lifecycle.c0_2 {
    public final t1.j_2 savedState;
    public final StickerDetailsFragment fragment;

    public StickerDetailsResumeObserver(t1.j_2 backStackEntry, StickerDetailsFragment stickerDetailsFragment) {
        this.savedState = backStackEntry;
        this.fragment = stickerDetailsFragment;
    }

    @Override
    public final void b(androidx.lifecycle.e0_2 owner, androidx.lifecycle.v_2.a_2 event) {
        StickerDetailsFragment stickerDetailsFragment = this.fragment;
        if (event == androidx.lifecycle.v_2.a_2.ON_RESUME) {
            t1.j_2 entry = this.savedState;
            androidx.lifecycle.w0_2 handle = entry.a();
            if (handle.a.containsKey("pack")) {
                androidx.lifecycle.w0_2 stateHandle = entry.a();
                Object object = null;
                stateHandle.getClass();
                // A value of the wrong type drops the key, and sticker then stays null.
                try {
                    object = stateHandle.a.get("pack");
                } catch (ClassCastException e) {
                    stateHandle.b("pack");
                }
                StickerPack sticker = (StickerPack) object;
                if (sticker != null) {
                    sticker.getName();
                }
                // The key is removed before the coroutine is created, so a later resume won't
                // create the pack a second time.
                entry.a().b("pack");
                try {
                    // sticker may be null here, and it is passed on as it is.
                    androidx.activity.o_2.g(rb.b_2.B(stickerDetailsFragment.z()), null, 0, new CreateStickerPackCoroutine(stickerDetailsFragment, sticker, null), 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
