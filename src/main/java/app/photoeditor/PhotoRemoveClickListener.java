/*
 * Click handler that removes a fixed view through PhotoEditor.removeView. That method acts only
 * while the view is still in addedViews, so later clicks change nothing.
 */
package app.photoeditor;

import android.view.View;

import com.pelridex.stickerapp.maker.models.ViewType;

public final class PhotoRemoveClickListener implements View.OnClickListener {

    public final View view;
    public final PhotoEditor editor;

    public PhotoRemoveClickListener(PhotoEditor editor, View view) {
        this.editor = editor;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PhotoEditor.removeView(editor, view, ViewType.PHOTO);
    }
}
