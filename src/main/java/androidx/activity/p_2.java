/*
 * Lifecycle owner that also supplies a back-press dispatcher through o.
 */
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

public interface p_2 extends LifecycleOwner {
    OnBackPressedDispatcher o();
}
