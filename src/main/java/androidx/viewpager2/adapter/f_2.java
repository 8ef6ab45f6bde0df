/*
 * Observer that calls b(true) on its stored listener whenever onChanged fires.
 */
package androidx.viewpager2.adapter;

public final class f_2 extends FragmentStateAdapter.a_2 {
    public final FragmentStateAdapter.b_2 a;

    public f_2(FragmentStateAdapter.b_2 listener) {
        super(0);
        this.a = listener;
    }

    @Override
    public final void onChanged() {
        this.a.b(true);
    }
}
