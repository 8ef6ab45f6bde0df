/*
 * Lifecycle callback whose b reacts to events from an owner, with its behaviour chosen by kind.
 * Kind 0 compares the owner's current state against controller.b and pauses, resumes or tears down
 * controller.c, an m_2 queue. On destruction it cancels the parent job and calls the controller's
 * a. Any other kind waits for ON_RESUME with a "key" entry in the saved state of a t1.j_2. It then
 * reads and removes that entry and passes a new xf.c9_2 built with Actions.ADD_TO to p on the
 * object b9.d_2.m returns.
 */
package androidx.lifecycle;

import com.pelridex.stickerapp.frg.StickerDetailsFragment;
import com.pelridex.stickerapp.util.Actions;

import gk.k1_2;

public final class w_2 implements c0_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public w_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // androidx.lifecycle.c0_2
    public final void b(e0_2 owner, v_2.a_2 event) {
        int kind = this.a;
        Object second = this.c;
        Object first = this.b;
        switch (kind) {
            case 0:
                x_2 controller = (x_2) first;
                k1_2 parentJob = (k1_2) second;
                oh.i_2.f(controller, "this$0");
                oh.i_2.f(parentJob, "$parentJob");
                // DESTROYED is checked first so a torn-down owner never resumes the queue below.
                if (owner.w().d == v_2.b_2.DESTROYED) {
                    parentJob.c(null);
                    controller.a();
                    return;
                }
                // States rank by declaration order, so any state below controller.b sets the
                // queue's a flag, pausing it.
                if (owner.w().d.compareTo(controller.b) < 0) {
                    m_2 dispatchQueue = controller.c;
                    dispatchQueue.a = true;
                } else {
                    m_2 pausedQueue = controller.c;
                    // Resumes only a paused queue; if its b flag is set, resuming throws in place
                    // of calling a.
                    if (pausedQueue.a) {
                        if (!pausedQueue.b) {
                            pausedQueue.a = false;
                            pausedQueue.a();
                            return;
                        }
                        throw new IllegalStateException("Cannot resume a finished dispatcher".toString());
                    }
                }
                return;
            default:
                t1.j_2 entry = (t1.j_2) first;
                StickerDetailsFragment stickerDetailsFragment = (StickerDetailsFragment) second;
                if (event == v_2.a_2.ON_RESUME && entry.a().a.containsKey("key")) {
                    w0_2 savedState = entry.a();
                    Object stored;
                    try {
                        stored = savedState.a.get("key");
                    } catch (ClassCastException e) {
                        savedState.b("key");
                        stored = null;
                    }
                    String result = (String) stored;
                    // Removing the key means a later ON_RESUME finds no entry and skips the
                    // action.
                    entry.a().b("key");
                    try {
                        int unusedIndex = StickerDetailsFragment.DEFAULT_INDEX;
                        b9.d_2.m(stickerDetailsFragment).p(new xf.c9_2(null, stickerDetailsFragment.getViewModel().a, Actions.ADD_TO, null));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
