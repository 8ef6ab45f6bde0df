package app.photoeditor;

import android.view.View;

/**
 * Ensures the touched view is brought to the front.
 */
public final class ViewFrontOrderListener implements EditorTouchListener.TouchActionListener {

    @Override
    public void onViewTouched(View view) {
        // Every touch start raises the view above its siblings; this listener's other callbacks
        // leave order alone.
        view.bringToFront();
    }

    @Override
    public void onModeChanged(int mode) {
        // no-op
    }

    @Override
    public void onTouchReleased() {
        // no-op
    }
}
