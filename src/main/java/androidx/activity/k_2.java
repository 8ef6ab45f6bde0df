/*
 * Consumer whose action depends on the kind given at construction: kind 0 acts on a back-press
 * dispatcher and any other kind on a fragment manager.
 */
package androidx.activity;

import androidx.fragment.app.h0_2;

public final class k_2 implements q0.a_2 {
    public final int a;
    public final Object b;

    public k_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // q0.a_2
    public final void accept(Object obj) {
        Object target = this.b;
        switch (this.a) {
            case 0:
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) target;
                // The Boolean value is unused; the dispatcher's c runs only when m0.a_2.a()
                // returns true.
                Boolean bool = (Boolean) obj;
                onBackPressedDispatcher.getClass();
                if (m0.a_2.a()) {
                    onBackPressedDispatcher.c();
                    break;
                }
                break;
            default:
                h0_2 fragmentManager = (h0_2) target;
                e0.q_2 modeInfo = (e0.q_2) obj;
                // Passes the mode info's a with false, and only while M() returns true.
                if (fragmentManager.M()) {
                    fragmentManager.m(modeInfo.a, false);
                    break;
                }
                break;
        }
    }
}
