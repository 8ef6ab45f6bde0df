package androidx.viewpager2.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.h0_2;
import androidx.fragment.app.p_2;

public final class c_2 extends h0_2.k_2 {
    public final FragmentStateAdapter c;
    public final p_2 a;
    public final FrameLayout b;

    public c_2(FragmentStateAdapter adapter, p_2 fragment, FrameLayout container) {
        this.c = adapter;
        this.a = fragment;
        this.b = container;
    }

    // Once the tracked fragment reports its view, stop listening and place the view in the container.
    @Override // androidx.fragment.app.h0_2.k_2
    public final void c(h0_2 fm, p_2 f, View v) {
        // Callbacks arrive for every fragment of fm, and the identity comparison picks out the
        // tracked one.
        if (f == this.a) {
            // Unregistering first makes this a one-shot listener.
            fm.i0(this);
            this.c.getClass();
            FragmentStateAdapter.c(v, this.b);
        }
    }
}
