/*
 * Shows or hides the editing controls of one editor child when it is tapped. onClick finds the
 * close, edit and drag icons and the border frame under rootView. The close icon's visibility
 * stands for the state of all four. Showing first clears the controls of every editor child
 * through the editor, so other children's controls end up hidden.
 */
package app.photoeditor;

import android.view.View;
import android.widget.ImageView;

import com.pelridex.stickerapp.R;

/**
 * Callback for handling the visibility toggle of
 * [imgPhotoEditorClose], [imgPhotoEditorEdit], [imgPhotoEditorDrag]
 * and [frmBorder]
 */
public final class ControlsToggleListener implements EditorTouchListener.TapCallback {

    public final View rootView;
    public final PhotoEditor editor;

    public ControlsToggleListener(PhotoEditor editor, View rootView) {
        this.editor = editor;
        this.rootView = rootView;
    }

    @Override
    public void onClick() {
        ImageView ivClose = rootView.findViewById(R.id.imgPhotoEditorClose);
        ImageView ivEdit = rootView.findViewById(R.id.imgPhotoEditorEdit);
        ImageView ivDrag = rootView.findViewById(R.id.imgPhotoEditorDrag);
        View frmBorder = rootView.findViewById(R.id.frmBorder);

        // INVISIBLE and GONE both count as hidden, so either one leads to the showing branch.
        boolean hidden = ivClose.getVisibility() != View.VISIBLE;
        if (hidden) {
            editor.clearActiveViews();
            ivClose.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            ivDrag.setVisibility(View.VISIBLE);
            frmBorder.setBackgroundResource(R.drawable.edit_border);
            rootView.bringToFront();
        } else {
            ivClose.setVisibility(View.INVISIBLE);
            ivEdit.setVisibility(View.INVISIBLE);
            ivDrag.setVisibility(View.INVISIBLE);
            frmBorder.setBackgroundResource(0);
        }
    }

    @Override
    public void onLongClick() {}
    @Override
    public void onDoubleClick() {}
}
