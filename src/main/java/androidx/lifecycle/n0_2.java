package androidx.lifecycle;

/**
 * Both overrides only delegate to LiveData. j is final here, so subclasses cannot change it.
 */
public class n0_2<T> extends LiveData<T> {
    @Override // androidx.lifecycle.LiveData
    public final void j(T obj) {
        super.j(obj);
    }

    @Override // androidx.lifecycle.LiveData
    public void m(T obj) {
        super.m(obj);
    }
}
