/*
 * Runnable that ends the adapter's grace period by clearing mIsInGracePeriod, then calls
 * gcFragments on it.
 */
package androidx.viewpager2.adapter;

public final class d_2 implements Runnable {
    public final FragmentStateAdapter a;

    public d_2(FragmentStateAdapter adapter) {
        this.a = adapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FragmentStateAdapter fragmentStateAdapter = this.a;
        fragmentStateAdapter.mIsInGracePeriod = false;
        fragmentStateAdapter.gcFragments();
    }
}
