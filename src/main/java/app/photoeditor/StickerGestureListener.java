package app.photoeditor;

/**
 * Taps on the image of a text sticker template: a single tap deselects every view.
 */
public final class StickerGestureListener implements MultiPointerTouchListener.TapCallback {

    public final PhotoEditor editor;

    public StickerGestureListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onSingleTap() {
        editor.clearActiveViews();
    }

    @Override
    public void onDoubleTap3() {
    }

    @Override
    public void onLongPress3() {
    }
}
