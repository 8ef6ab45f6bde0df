/*
 * Toggles a single view's close, edit and drag icons and its border frame on tap, with the same
 * logic as ControlsToggleListener. All four views are looked up by id under rootView on each
 * click, so rootView must contain them. The close icon alone decides which branch runs.
 */
package app.photoeditor;

import android.view.View;
import android.widget.ImageView;

import com.pelridex.stickerapp.R;

/**
 * Toggle visibility of view controls/UI (e.g. close button, edit button, drag handle, border).
 */
public final class ControlsVisibilityListener implements EditorTouchListener.TapCallback {

    public final View rootView;
    public final PhotoEditor editor;

    public ControlsVisibilityListener(PhotoEditor editor, View rootView) {
        this.rootView = rootView;
        this.editor = editor;
    }

    @Override
    public void onClick() {
        ImageView ivClose = rootView.findViewById(R.id.imgPhotoEditorClose);
        ImageView ivEdit = rootView.findViewById(R.id.imgPhotoEditorEdit);
        ImageView ivDrag = rootView.findViewById(R.id.imgPhotoEditorDrag);
        View frmBorder = rootView.findViewById(R.id.frmBorder);

        if (ivClose.getVisibility() != View.VISIBLE) {
            // Controls currently hidden → show controls
            editor.clearActiveViews();
            // clearActiveViews hides these same controls and fires the listener's onEditStart, so
            // the controls must be made visible after it, not before.
            ivClose.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            ivDrag.setVisibility(View.VISIBLE);
            frmBorder.setBackgroundResource(R.drawable.edit_border);
            // Raising rootView keeps the selected view and its controls drawn above its siblings.
            rootView.bringToFront();
        } else {
            // Hide controls, keep space reserved using INVISIBLE
            ivClose.setVisibility(View.INVISIBLE);
            ivEdit.setVisibility(View.INVISIBLE);
            ivDrag.setVisibility(View.INVISIBLE);
            frmBorder.setBackgroundResource(0);
        }
    }

    @Override
    public void onLongClick() {
        // no-op
    }

    @Override
    public void onDoubleClick() {
        // no-op
    }
}
