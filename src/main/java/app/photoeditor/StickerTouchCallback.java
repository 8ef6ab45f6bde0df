/*
 * Touch-action callback for a sticker: a down event in mode 4, the top-left corner zone of
 * EditorTouchListener, removes the sticker through the owner, and each touched view is raised
 * above its siblings.
 */
package app.photoeditor;

import android.view.View;

import com.pelridex.stickerapp.maker.models.ViewType;

public final class StickerTouchCallback implements EditorTouchListener.TouchActionListener {

    public final PhotoEditor owner;
    public final View view;

    public StickerTouchCallback(PhotoEditor owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onModeChanged(int mode) {
        if (mode == 4)
            PhotoEditor.removeView(owner, view, ViewType.STICKER);
    }

    @Override
    public final void onViewTouched(View touchedView) {
        touchedView.bringToFront();
    }

    @Override
    public final void onTouchReleased() {
    }

}
