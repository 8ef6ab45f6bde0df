/*
 * Carries a request code and a result object into a posted task that runs against the registry.
 * run maps the code to a key through registry.b and then looks up that key's callback in
 * registry.f.
 */
package androidx.activity;

// Delivers a result to its registered callback, or keeps it until one is registered.
public final class f_2 implements Runnable {
    public final ComponentActivity$b c;
    public final int a;
    public final f.a_2.a_3 b;

    public f_2(ComponentActivity$b activity, int requestCode, f.a_2.a_3 result) {
        this.c = activity;
        this.a = requestCode;
        this.b = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.b.a;
        androidx.activity.result.g_2 registry = this.c;
        // An unknown request code leaves the result dropped without any error.
        String key = (String) registry.b.get(this.a);
        if (key != null) {
            androidx.activity.result.g_2.a_2 callbackAndContract = (androidx.activity.result.g_2.a_2) registry.f.get(key);
            if (callbackAndContract != null) {
                androidx.activity.result.b_2 callback = callbackAndContract.a;
                if (callback != null) {
                    // Delivery happens only while the key is still in e, and removing it means at
                    // most one delivery; otherwise the result is discarded.
                    if (registry.e.remove(key)) {
                        callback.c(obj);
                        return;
                    }
                    return;
                }
            }
            // With no callback, the key leaves h and the result is kept in g; a later result for
            // the same key replaces it.
            registry.h.remove(key);
            registry.g.put(key, obj);
        }
    }
}
