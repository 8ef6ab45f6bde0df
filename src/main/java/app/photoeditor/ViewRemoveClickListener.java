/*
 * Removes the view given at construction from the editor on click. Once removed, the view leaves
 * addedViews, so further clicks have no effect.
 */
package app.photoeditor;

import android.view.View;

import com.pelridex.stickerapp.maker.models.ViewType;

public final class ViewRemoveClickListener implements View.OnClickListener {

    public final View view;
    public final PhotoEditor editor;

    public ViewRemoveClickListener(PhotoEditor editor, View view) {
        this.editor = editor;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PhotoEditor.removeView(editor, view, ViewType.PHOTO);
    }
}
