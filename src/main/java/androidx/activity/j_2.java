/*
 * Holds an enabled flag, an optional listener c told of changes to it, and a list of Cancellables
 * that b cancels one by one; subclasses supply a.
 */
package androidx.activity;

import androidx.core.util.Consumer;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class j_2 {
    public Consumer<Boolean> c;
    /**
     * Iteration uses a snapshot, so entries added or removed while b runs don't disturb the loop.
     */
    public final CopyOnWriteArrayList<Cancellable> b = new CopyOnWriteArrayList<>();
    public boolean a;

    public j_2(boolean enabled) {
        this.a = enabled;
    }

    public final void b() {
        for (Cancellable cancellable : this.b) {
            cancellable.cancel();
        }
    }

    public abstract void a();

    // Stores the enabled state and reports it to the listener, if any.
    public final void c(boolean enabled) {
        this.a = enabled;
        Consumer<Boolean> listener = this.c;
        if (listener != null) {
            listener.accept(enabled);
        }
    }
}
