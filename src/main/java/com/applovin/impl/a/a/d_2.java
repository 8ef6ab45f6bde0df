/*
 * A Runnable that holds an owner, a container, a view, a view tree observer and a layout listener,
 * and passes all five unchanged to the static method a_2.g when run.
 */
package com.applovin.impl.a.a;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class d_2 implements Runnable {

    public final a_2 a;
    public final FrameLayout b;
    public final View c;
    public final ViewTreeObserver d;
    public final ViewTreeObserver.OnGlobalLayoutListener e;

    public d_2(a_2 owner, FrameLayout container, View view, ViewTreeObserver observer, c_2 listener) {
        this.a = owner;
        this.b = container;
        this.c = view;
        this.d = observer;
        this.e = listener;
    }

    @Override
    public final void run() {
        ViewTreeObserver vto = this.d;
        ViewTreeObserver.OnGlobalLayoutListener listener = this.e;
        // The observer and listener captured at construction are used even if the view's live
        // observer has since changed.
        a_2.g(a, b, c, vto, listener);
    }
}
