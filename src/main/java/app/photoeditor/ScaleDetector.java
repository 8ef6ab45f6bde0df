package app.photoeditor;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks the two pointers of a pinch: their span, focus point and pressure. MultiPointerTouchListener
 * drives it from its onTouch and applies the transform itself.
 */
public final class ScaleDetector {

    /**
     * Receives pinch updates.
     */
    public interface ScaleGestureListener {
        void onScale(View view, ScaleDetector detector);
    }

    /**
     * Base for pinch listeners; does nothing by default.
     */
    public static class ScaleCallback implements ScaleGestureListener {
        @Override
        public void onScale(View view, ScaleDetector detector) {
        }
    }

    public final ScaleGestureListener listener;
    public boolean inProgress;
    public boolean invalidGesture;
    public MotionEvent prevEvent;
    public MotionEvent currEvent;
    public final PointF spanVector = new PointF();
    public float focusX;
    public float focusY;
    public float prevFingerDiffX;
    public float prevFingerDiffY;
    public float currFingerDiffX;
    public float currFingerDiffY;
    public float currPressure;
    public float prevPressure;
    public int activeId0;
    public int activeId1;
    public boolean active0MostRecent;

    public ScaleDetector(ScaleGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Index of a pointer other than the one with otherActiveId and the removed index, or -1.
     */
    public static int findNewActiveIndex(MotionEvent event, int otherActiveId, int removedPointerIndex) {
        int pointerCount = event.getPointerCount();
        int otherActiveIndex = event.findPointerIndex(otherActiveId);
        for (int i = 0; i < pointerCount; i++) {
            if (i != removedPointerIndex && i != otherActiveIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the tracked pointers of the current event against the previous one. A pointer missing
     * from either event marks the gesture invalid.
     */
    public void updateState(View view, MotionEvent curr) {
        if (currEvent != null) {
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(curr);
        spanVector.set(0.0f, 0.0f);
        MotionEvent prev = prevEvent;
        int prevIndex0 = prev.findPointerIndex(activeId0);
        int prevIndex1 = prev.findPointerIndex(activeId1);
        int currIndex0 = curr.findPointerIndex(activeId0);
        int currIndex1 = curr.findPointerIndex(activeId1);
        if (prevIndex0 < 0 || prevIndex1 < 0 || currIndex0 < 0 || currIndex1 < 0) {
            invalidGesture = true;
            if (inProgress) {
                listener.onScale(view, this);
            }
            return;
        }
        float px0 = prev.getX(prevIndex0);
        float py0 = prev.getY(prevIndex0);
        float px1 = prev.getX(prevIndex1);
        float py1 = prev.getY(prevIndex1);
        float cx0 = curr.getX(currIndex0);
        float cy0 = curr.getY(currIndex0);
        float cx1 = curr.getX(currIndex1);
        float cy1 = curr.getY(currIndex1);
        float cvx = cx1 - cx0;
        float cvy = cy1 - cy0;
        spanVector.set(cvx, cvy);
        prevFingerDiffX = px1 - px0;
        prevFingerDiffY = py1 - py0;
        currFingerDiffX = cvx;
        currFingerDiffY = cvy;
        focusX = cx0 + cvx * 0.5f;
        focusY = cy0 + cvy * 0.5f;
        currPressure = curr.getPressure(currIndex0) + curr.getPressure(currIndex1);
        prevPressure = prev.getPressure(prevIndex0) + prev.getPressure(prevIndex1);
    }

    /**
     * Current span divided by the previous span.
     */
    public float calculateScale() {
        float currSpan = (float) Math.sqrt(currFingerDiffX * currFingerDiffX + currFingerDiffY * currFingerDiffY);
        float prevSpan = (float) Math.sqrt(prevFingerDiffX * prevFingerDiffX + prevFingerDiffY * prevFingerDiffY);
        return currSpan / prevSpan;
    }

    public void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        inProgress = false;
        activeId0 = -1;
        activeId1 = -1;
        invalidGesture = false;
    }
}
