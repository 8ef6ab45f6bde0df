/*
 * Switches the editor between two panel states on click, chosen by an integer given at
 * construction. Case 0 shows loading, hides the secondary panel and clears active views. Any other
 * value clears active views, hides loading, passes tab 0 of optionsTabs to k and reveals the
 * options panel. Both branches use the fragment's lastUpdateTime field as a one-second debounce,
 * which the action and tool listeners also read and stamp.
 */
package app.editor;

import android.os.SystemClock;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelridex.stickerapp.maker.frg.EditorFragment;

import uf.EditorBinding;
import app.photoeditor.PhotoEditor;
import kotlin.jvm.internal.Intrinsics;

public final class EditorTabClickListener implements View.OnClickListener {
    /**
     * 0 picks the loading path; every other value falls to the default case.
     */
    public final int actionType;
    public final EditorFragment fragment;

    public EditorTabClickListener(EditorFragment fragment, int i) {
        this.actionType = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                int i = EditorFragment.DEFAULT_FLAG;
                EditorFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (SystemClock.elapsedRealtime() - fragment.lastUpdateTime >= 1000) {
                    fragment.lastUpdateTime = SystemClock.elapsedRealtime();
                    fragment.showLoading();
                    EditorBinding editorBinding = fragment.binding;
                    Intrinsics.checkNotNull(editorBinding);
                    // Unlike case 0 of EditorActionClickListener, this hides secondaryPanel rather
                    // than optionsPanel.
                    editorBinding.secondaryPanel.setVisibility(8);
                    PhotoEditor photoEditor = fragment.photoEditor;
                    if (photoEditor != null) {
                        photoEditor.clearActiveViews();
                        return;
                    }
                    return;
                }
                return;
            default:
                int i2 = EditorFragment.DEFAULT_FLAG;
                EditorFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                if (SystemClock.elapsedRealtime() - fragment2.lastUpdateTime >= 1000) {
                    fragment2.lastUpdateTime = SystemClock.elapsedRealtime();
                    PhotoEditor photoEditor2 = fragment2.photoEditor;
                    if (photoEditor2 != null) {
                        photoEditor2.clearActiveViews();
                    }
                    // Active views are cleared before hideLoading, so no selection remains when
                    // the options panel returns.
                    fragment2.hideLoading();
                    EditorBinding editorBinding2 = fragment2.binding;
                    Intrinsics.checkNotNull(editorBinding2);
                    EditorBinding editorBinding3 = fragment2.binding;
                    Intrinsics.checkNotNull(editorBinding3);
                    // h(0) is read through one binding reference and passed to k on another; both
                    // come from the same fragment.binding field.
                    TabLayout.f_2 firstTab = editorBinding3.optionsTabs.h(0);
                    editorBinding2.optionsTabs.k(firstTab, true);
                    EditorBinding editorBinding4 = fragment2.binding;
                    Intrinsics.checkNotNull(editorBinding4);
                    // The visibility check leaves an already visible panel (0 is View.VISIBLE)
                    // untouched on repeat clicks.
                    if (editorBinding4.optionsPanel.getVisibility() != 0) {
                        EditorBinding editorBinding5 = fragment2.binding;
                        Intrinsics.checkNotNull(editorBinding5);
                        editorBinding5.optionsPanel.setVisibility(0);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
