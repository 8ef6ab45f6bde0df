package androidx.activity;

import androidx.lifecycle.e0_2;

public interface p_2 extends e0_2 {
    /**
     * Implementers expose an OnBackPressedDispatcher on top of the e0_2 contract.
     */
    OnBackPressedDispatcher o();
}
