/*
 * Tracks a set of source LiveData objects, each paired with an a_2 wrapper stored in map l. Each
 * wrapper passes values to its own observer only when its source's version field g has changed
 * since the last forward. When h runs, each wrapper is handed to its source's g; when i runs, each
 * wrapper is handed to k.
 */
package androidx.lifecycle;

import java.util.Map;

public class l0_2<T> extends n0_2<T> {
    public final o.b_2<LiveData<?>, a_2<?>> l = new o.b_2<>();

    public static final class a_2<V> implements o0_2<V> {

        public final o0_2<? super V> b;
        public final LiveData<V> a;
        /**
         * Last source version forwarded; starting at -1 means the first value passes unless the
         * source's counter still holds -1.
         */
        public int c = -1;

        public a_2(LiveData liveData, g3.m_2 observer) {
            this.a = liveData;
            this.b = observer;
        }

        public final void b(V v) {
            LiveData<V> source = this.a;
            int version = source.g;
            // Forward only values the source has not delivered yet.
            if (this.c != version) {
                this.c = version;
                this.b.b(v);
            }
        }
    }

    @Override // androidx.lifecycle.LiveData
    public void h() {
        // Walks every registered source so each wrapper is attached in one pass.
        o.b_2.e_2 entries = (o.b_2.e_2) this.l.iterator();
        while (entries.hasNext()) {
            a_2 source = (a_2) ((Map.Entry) entries.next()).getValue();
            source.a.g(source);
        }
    }

    @Override // androidx.lifecycle.LiveData
    public void i() {
        o.b_2.e_2 entries = (o.b_2.e_2) this.l.iterator();
        while (entries.hasNext()) {
            a_2 source = (a_2) ((Map.Entry) entries.next()).getValue();
            source.a.k(source);
        }
    }
}
