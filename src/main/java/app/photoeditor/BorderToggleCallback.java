/*
 * Tap handler for one editor item: each single tap either shows its close, edit and drag icons
 * with the edit border, or hides them all and clears the border. Before showing them it asks the
 * owner to clear its active views, then lifts the item above its siblings. Double tap and long
 * press do nothing.
 */
package app.photoeditor;

import android.view.View;
import android.widget.ImageView;

import com.pelridex.stickerapp.R;

public final class BorderToggleCallback implements EditorTouchListener.TapCallback {

    public final PhotoEditor owner;
    public final View view;

    public BorderToggleCallback(PhotoEditor owner, View view) {
        this.owner = owner;
        this.view = view;
    }

      @Override
    public final void onSingleTap() {
        View viewRef = view;
        ImageView imgPhotoEditorClose = viewRef.findViewById(R.id.imgPhotoEditorClose);
        ImageView imgPhotoEditorEdit = viewRef.findViewById(R.id.imgPhotoEditorEdit);
        ImageView imgPhotoEditorDrag = viewRef.findViewById(R.id.imgPhotoEditorDrag);
        View frmBorder = viewRef.findViewById(R.id.frmBorder);

        // The close icon's visibility stands for the whole control set, so all three icons and the
        // border are switched together and stay in step.
        boolean controlsHidden = imgPhotoEditorClose.getVisibility() != View.VISIBLE;

        if (controlsHidden) {
            owner.clearActiveViews();
            imgPhotoEditorClose.setVisibility(View.VISIBLE);
            imgPhotoEditorEdit.setVisibility(View.VISIBLE);
            imgPhotoEditorDrag.setVisibility(View.VISIBLE);
            frmBorder.setBackgroundResource(R.drawable.edit_border);
            viewRef.bringToFront();
        } else {
            imgPhotoEditorClose.setVisibility(View.INVISIBLE);
            imgPhotoEditorEdit.setVisibility(View.INVISIBLE);
            imgPhotoEditorDrag.setVisibility(View.INVISIBLE);
            frmBorder.setBackgroundResource(0);
        }
    }


    @Override
    public final void onDoubleTap2() {

    }

    @Override
    public final void onLongPress2() {

    }
}
