package androidx.lifecycle;

/**
 * Both overrides only delegate to LiveData. postValue is final here, so subclasses cannot change
 * it.
 */
public class n0_2<T> extends LiveData<T> {
    @Override // androidx.lifecycle.LiveData
    public final void postValue(T obj) {
        super.postValue(obj);
    }

    @Override // androidx.lifecycle.LiveData
    public void setValue(T obj) {
        super.setValue(obj);
    }
}
