/*
 * Turns every touch on one editor layer into moves, pinches or taps. A single finger translates
 * the view by the change in raw screen position once it passes the touch slop; with
 * gestureEnabled, a second finger records the start span and angle, and later moves set scale and
 * rotation relative to them. ACTION_UP then reports either the drag end, with whether the finger
 * was over editor.deleteView, or a tap. The listeners are public fields set by the caller and may
 * be null.
 */
package stickers.app.core.editor.photo;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves a layer with one finger; with gestureEnabled, two fingers also scale and turn it. A touch
 * that does not move is a tap, reported to editListener. A drag is reported to dragListener, with
 * whether it ended over the editor's delete button.
 */
public class MultiTouchListener implements View.OnTouchListener {

    public interface DragListener {
        void onDragStarted(View view);

        void onDragEnded(View view, boolean overDelete);
    }

    public interface EditListener {
        void onEdit(View view);
    }

    public final PhotoEditor editor;
    public boolean gestureEnabled;
    public DragListener dragListener;
    public EditListener editListener;

    /**
     * Raw position of the last applied move; NaN after a finger lifts, so the next one-finger move
     * re-anchors instead of jumping.
     */
    private float lastX;
    private float lastY;
    /**
     * Finger distance when the second finger went down; 0 turns the pinch branch off until a new
     * second finger arrives.
     */
    private float startSpan;
    private float startAngle;
    private float startScale;
    private float startRotation;
    private boolean dragging;

    public MultiTouchListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = false;
                view.bringToFront();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (gestureEnabled && event.getPointerCount() == 2) {
                    MotionEvent parentEvent = MotionEvent.obtain(event);
                    // Mapped through the view's matrix into parent coordinates, so the layer's own
                    // scale and rotation do not distort span and angle.
                    parentEvent.transform(view.getMatrix());
                    startSpan = span(parentEvent);
                    startAngle = angle(parentEvent);
                    parentEvent.recycle();
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureEnabled && event.getPointerCount() >= 2 && startSpan > 0) {
                    MotionEvent parentEvent = MotionEvent.obtain(event);
                    parentEvent.transform(view.getMatrix());
                    // Scale follows the ratio of spans: starting at 1.0 with fingers 200 px apart,
                    // spreading them to 300 px gives 1.5.
                    float scale = startScale * span(parentEvent) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // Rotation adds the turn of the finger line: a layer at 10 degrees whose
                    // fingers turn from 0 to 30 degrees ends at 40.
                    view.setRotation(startRotation + angle(parentEvent) - startAngle);
                    parentEvent.recycle();
                } else if (event.getPointerCount() == 1) {
                    if (Float.isNaN(lastX)) {
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    // Until either offset reaches the slop nothing moves and lastX stays at the
                    // down point, so small jitters add up toward the threshold.
                    if (!dragging && (Math.abs(dx) >= slop || Math.abs(dy) >= slop)) {
                        dragging = true;
                        if (dragListener != null) {
                            dragListener.onDragStarted(view);
                        }
                    }
                    if (dragging) {
                        view.setTranslationX(view.getTranslationX() + dx);
                        view.setTranslationY(view.getTranslationY() + dy);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers stops the pinch; the remaining finger re-anchors on
                // its next move.
                startSpan = 0;
                lastX = Float.NaN;
                lastY = Float.NaN;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (dragListener != null) {
                        dragListener.onDragEnded(view, isOver(editor.deleteView, event));
                    }
                } else if (editListener != null) {
                    editListener.onEdit(view);
                }
                dragging = false;
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private static boolean isOver(View target, MotionEvent event) {
        if (target == null || target.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
