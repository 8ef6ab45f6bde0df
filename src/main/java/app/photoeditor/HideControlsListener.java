package app.photoeditor;

/**
 * Callback fired when an image view is tapped.
 * Hides [imgPhotoEditorClose], [imgPhotoEditorEdit], [imgPhotoEditorDrag] and [frmBorder] of all views.
 */
public final class HideControlsListener implements MultiPointerTouchListener.TapCallback {

    public final PhotoEditor editor;

    public HideControlsListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onSingleTap() {
        // Deselects every view and notifies listener.onEditStart, unlike clearActiveViewsQuietly
        // which skips the notification.
        editor.clearActiveViews();
    }

    @Override
    public void onLongPress3() {}
    @Override
    public void onDoubleTap3() {}
}
