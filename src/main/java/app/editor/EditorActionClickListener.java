/*
 * Turns a click into one of two editor actions, chosen by an integer fixed at construction. Case 0
 * shows loading, hides the options panel and clears active views. Any other value clears active
 * views, then either shows a rationale dialog or hands the storage permission to the picker
 * launcher. Both branches read and stamp the fragment's lastUpdateTime field, which the tab and
 * tool listeners in this package also use, so a click here blocks clicks there for one second.
 */
package app.editor;

import android.os.SystemClock;
import android.view.View;

import com.pelridex.stickerapp.maker.frg.EditorFragment;

import uf.EditorBinding;
import app.dialogs.PermissionRationaleDialog;
import app.photoeditor.PhotoEditor;
import kotlin.jvm.internal.Intrinsics;

public final class EditorActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 takes the first case and every other value takes the
     * default case.
     */
    public final int actionType;
    public final EditorFragment fragment;

    public EditorActionClickListener(EditorFragment fragment, int i) {
        this.actionType = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        EditorFragment fragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = EditorFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Ignore clicks that come within a second of the previous one.
                if (SystemClock.elapsedRealtime() - fragment.lastUpdateTime >= 1000) {
                    // The time is stamped before any work, so a second click within 1000 ms is
                    // dropped even if this one ends early. For example, clicks at 5000 and 5800 ms
                    // run only the first.
                    fragment.lastUpdateTime = SystemClock.elapsedRealtime();
                    fragment.showLoading();
                    EditorBinding editorBinding = fragment.binding;
                    Intrinsics.checkNotNull(editorBinding);
                    // 8 is View.GONE, so the panel also gives up its layout space.
                    editorBinding.optionsPanel.setVisibility(8);
                    PhotoEditor photoEditor = fragment.photoEditor;
                    // photoEditor may still be null; the loading state and hidden panel then stay
                    // without any views being cleared.
                    if (photoEditor != null) {
                        photoEditor.clearActiveViews();
                        return;
                    }
                    return;
                }
                return;
            default:
                int i3 = EditorFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (SystemClock.elapsedRealtime() - fragment.lastUpdateTime >= 1000) {
                    fragment.lastUpdateTime = SystemClock.elapsedRealtime();
                    PhotoEditor photoEditor2 = fragment.photoEditor;
                    if (photoEditor2 != null) {
                        photoEditor2.clearActiveViews();
                    }
                    // When D is null the ternary yields false, so the permission goes straight to
                    // the launcher with no rationale.
                    androidx.fragment.app.a0_2 host = fragment.D;
                    String permission = fragment.storagePermission;
                    // Explain the permission first when a rationale should be shown, otherwise request it.
                    if (host != null ? host.t0(permission) : false) {
                        // The dialog is given the result of t() and the tag storage_tag; this
                        // branch returns without launching the picker.
                        new PermissionRationaleDialog().q0(fragment.t(), "storage_tag");
                        return;
                    } else {
                        fragment.imagePickerLauncher.a(permission);
                        return;
                    }
                }
                return;
        }
    }
}
