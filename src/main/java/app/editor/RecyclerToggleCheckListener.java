/*
 * Ties a switch to the border color list. The checked state sets whether the list is clickable and
 * enabled, and unchecking also reports a null color to the fragment's colorChangeListener. The
 * binding is read on every change and checkNotNull throws when it is null, so the listener may
 * only fire while the fragment's view binding exists.
 */
package app.editor;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ColorChangeListener;
import app.paging.BorderColorBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BorderColorFragment owner;

    public RecyclerToggleCheckListener(BorderColorFragment borderColorFragment) {
        this.owner = borderColorFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = BorderColorFragment.DEFAULT_INDEX;
        BorderColorFragment borderColorFragment = this.owner;
        Intrinsics.checkNotNullParameter(borderColorFragment, "this$0");
        BorderColorBinding borderColorBinding = borderColorFragment.binding;
        Intrinsics.checkNotNull(borderColorBinding);
        // colorList is cast to RecyclerView, so the binding field must hold one.
        RecyclerView recyclerView = (RecyclerView) borderColorBinding.colorList;
        recyclerView.setClickable(z);
        BorderColorBinding borderColorBinding2 = borderColorFragment.binding;
        Intrinsics.checkNotNull(borderColorBinding2);
        ((RecyclerView) borderColorBinding2.colorList).setEnabled(z);
        // Turning the switch off clears the chosen color.
        if (!z) {
            ColorChangeListener colorChangeListener = borderColorFragment.colorChangeListener;
            // Without a listener, the null callback is skipped but the list is still disabled.
            if (colorChangeListener != null) {
                colorChangeListener.onColorChanged(null);
            }
        }
    }
}
