/*
 * Handles two editor tool buttons, chosen by an integer fixed at construction, behind the
 * fragment's shared one-second lastUpdateTime debounce. Case 0 checks the current destination.
 * When it is the editor, it passes a TextStyleEvent built from the text style view model's
 * selected item to p(); otherwise it calls s() on the object returned by b9.d_2.m. Any other value
 * enters drawing mode: it clears and disables the current view, swaps the action rows for draw
 * controls, resets the draw tab and options panel, then sets the brush size, image size, color and
 * line type before resetting the color bar.
 */
package app.editor;

import android.os.SystemClock;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.frg.EditorFragment;
import com.pelridex.stickerapp.maker.models.EditorTextStyle;
import com.pelridex.stickerapp.maker.photoeditor.BrushDrawingView;

import uf.EditorBinding;
import app.photoeditor.PhotoEditor;
import kotlin.jvm.internal.Intrinsics;

public final class EditorToolClickListener implements View.OnClickListener {
    public final int actionType;
    /**
     * Fragment whose binding, photoEditor and timestamp both branches read and modify.
     */
    public final EditorFragment fragment;

    public EditorToolClickListener(EditorFragment fragment, int i) {
        this.actionType = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // i starts at 1 and is reused as a flag in case 0; it drops to 0 when the destination is
        // null or its n differs from R.id.editorFragment.
        int i = 1;
        switch (this.actionType) {
            case 0:
                int i2 = EditorFragment.DEFAULT_FLAG;
                EditorFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (SystemClock.elapsedRealtime() - fragment.lastUpdateTime >= 1000) {
                    fragment.lastUpdateTime = SystemClock.elapsedRealtime();
                    t1.y_2 destination = b9.d_2.m(fragment).g();
                    // A null destination counts as not being the editor, so the s() path runs.
                    if (destination == null || destination.n != R.id.editorFragment) {
                        i = 0;
                    }
                    // Open the text style screen only while the editor is the current destination.
                    if (i != 0) {
                        // When d() returns null, the click only updates the timestamp and does
                        // nothing else.
                        EditorTextStyle style = fragment.getTextStyleViewModel().getSelectedItem().d();
                        if (style != null) {
                            b9.d_2.m(fragment).p(new TextStyleEvent(style));
                            return;
                        }
                        return;
                    }
                    // Reached only when the destination check fails.
                    b9.d_2.m(fragment).s();
                    return;
                }
                return;
            default:
                int i3 = EditorFragment.DEFAULT_FLAG;
                EditorFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                if (SystemClock.elapsedRealtime() - fragment2.lastUpdateTime >= 1000) {
                    fragment2.lastUpdateTime = SystemClock.elapsedRealtime();
                    // clearActiveViews runs before the current view is disabled.
                    PhotoEditor photoEditor = fragment2.photoEditor;
                    if (photoEditor != null) {
                        photoEditor.clearActiveViews();
                    }
                    PhotoEditor photoEditor2 = fragment2.photoEditor;
                    if (photoEditor2 != null) {
                        View currentView = photoEditor2.currentView;
                        if (currentView != null) {
                            // The current view is disabled, not removed, so it stays in the layout
                            // while drawing.
                            currentView.setEnabled(false);
                        }
                    }
                    EditorBinding editorBinding = fragment2.binding;
                    Intrinsics.checkNotNull(editorBinding);
                    // The lock icon receives its lock image before it is hidden, so it already
                    // shows that image if another path makes it visible.
                    editorBinding.lockIcon.setImageResource(R.drawable.lock);
                    // setupDrawPanel runs before the visibility changes below.
                    fragment2.setupDrawPanel();
                    EditorBinding editorBinding2 = fragment2.binding;
                    Intrinsics.checkNotNull(editorBinding2);
                    editorBinding2.lockIcon.setVisibility(8);
                    EditorBinding editorBinding3 = fragment2.binding;
                    Intrinsics.checkNotNull(editorBinding3);
                    editorBinding3.drawControls.setVisibility(0);
                    EditorBinding editorBinding4 = fragment2.binding;
                    Intrinsics.checkNotNull(editorBinding4);
                    // 4 is View.INVISIBLE: the action rows keep their space while drawControls
                    // becomes visible (0).
                    editorBinding4.primaryActions.setVisibility(4);
                    EditorBinding editorBinding5 = fragment2.binding;
                    Intrinsics.checkNotNull(editorBinding5);
                    editorBinding5.secondaryActions.setVisibility(4);
                    EditorBinding editorBinding6 = fragment2.binding;
                    Intrinsics.checkNotNull(editorBinding6);
                    EditorBinding editorBinding7 = fragment2.binding;
                    Intrinsics.checkNotNull(editorBinding7);
                    // h(0) from drawTabs is passed to k with true, the same pattern the tab
                    // listener uses for optionsTabs.
                    TabLayout.f_2 firstTab = editorBinding7.drawTabs.h(0);
                    editorBinding6.drawTabs.k(firstTab, true);
                    EditorBinding editorBinding8 = fragment2.binding;
                    Intrinsics.checkNotNull(editorBinding8);
                    // Visibility is set only when the panel is not already visible.
                    if (editorBinding8.drawOptionsPanel.getVisibility() != 0) {
                        EditorBinding editorBinding9 = fragment2.binding;
                        Intrinsics.checkNotNull(editorBinding9);
                        editorBinding9.drawOptionsPanel.setVisibility(0);
                    }
                    PhotoEditor photoEditor3 = fragment2.photoEditor;
                    if (photoEditor3 != null) {
                        BrushDrawingView brushView = photoEditor3.brushView;
                        if (brushView != null) {
                            // Each brush step re-reads photoEditor and brushView, so a null at any
                            // step skips only that step.
                            brushView.setBrushDrawingMode(true);
                        }
                    }
                    PhotoEditor photoEditor4 = fragment2.photoEditor;
                    if (photoEditor4 != null) {
                        // The interaction lock is applied after drawing mode is switched on.
                        photoEditor4.setInteractionLocked(true);
                    }
                    PhotoEditor photoEditor5 = fragment2.photoEditor;
                    if (photoEditor5 != null) {
                        BrushDrawingView brushView = photoEditor5.brushView;
                        if (brushView != null) {
                            // Fixed values are applied every time drawing mode opens: brush size
                            // 15 and, below, image size 25, replacing any earlier values.
                            brushView.setBrushSize(15.0f);
                        }
                    }
                    PhotoEditor photoEditor6 = fragment2.photoEditor;
                    if (photoEditor6 != null) {
                        BrushDrawingView brushView = photoEditor6.brushView;
                        if (brushView != null) {
                            brushView.setImageSize(25.0f);
                        }
                    }
                    PhotoEditor photoEditor7 = fragment2.photoEditor;
                    if (photoEditor7 != null) {
                        BrushDrawingView brushView = photoEditor7.brushView;
                        if (brushView != null) {
                            // The color is a fixed int literal and is reapplied on every entry.
                            brushView.setBrushColor(-16777216);
                        }
                    }
                    PhotoEditor photoEditor8 = fragment2.photoEditor;
                    // Unlike the steps above, this one first resolves brushView into a local,
                    // which is null when photoEditor is null.
                    BrushDrawingView brushView;
                    if (photoEditor8 != null) {
                        brushView = photoEditor8.brushView;
                    } else {
                        brushView = null;
                    }
                    if (brushView != null) {
                        brushView.setDrawType(BrushDrawingView.DrawType.LINE);
                    }
                    // resetColorBar runs last, after the brush color has been set.
                    fragment2.resetColorBar();
                    return;
                }
                return;
        }
    }
}
