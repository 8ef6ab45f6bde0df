/*
 * Adapts an ik.s_2 to the o0_2 callback by passing each value to its d.
 */
package androidx.lifecycle;

public final class o_2 implements o0_2 {

    public final ik.s_2 a;

    public o_2(ik.s_2 a) {
        this.a = a;
    }

    public final void b(Object obj) {
        this.a.d(obj);
    }
}
