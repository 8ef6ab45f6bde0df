package app.photoeditor;

/**
 * Taps on an image added with addDefaultImage: a single tap deselects every view.
 */
public final class ImageDefaultCallback implements MultiPointerTouchListener.TapCallback {

    public final PhotoEditor editor;

    public ImageDefaultCallback(PhotoEditor editor) {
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
