/*
 * Forwards a listener event to one of three static a_2 handlers, passing the stored delegate and
 * the event, with kind choosing the handler.
 */
package com.applovin.exoplayer2.a;

public final class n_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int kind;
    public final b_2.a_2 delegate;

    /**
     * The constructor takes the delegate before the kind, the reverse of the field order.
     */
    public n_2(b_2.a_2 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void invoke(Object result) {
        // Kind 0 goes to c0, kind 1 to r, and any other value to J.
        switch (kind) {
            case 0:
                a_2.c0(delegate, (b_2) result);
                return;
            case 1:
                a_2.r(delegate, (b_2) result);
                return;
            default:
                a_2.J(delegate, (b_2) result);
                return;
        }
    }
}
