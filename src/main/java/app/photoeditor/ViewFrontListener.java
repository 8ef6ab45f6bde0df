package app.photoeditor;

import android.view.View;

/**
 * Callback for bringing touched view to the front (highest z-order).
 */
public final class ViewFrontListener implements EditorTouchListener.TouchActionListener {

    @Override
    public void onViewTouched(View view) {
        // Raises the touched view above its siblings as soon as a touch starts.
        view.bringToFront();
    }

    @Override
    public void onModeChanged(int mode) {}

    @Override
    public void onTouchReleased() {}
}
