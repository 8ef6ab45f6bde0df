/*
 * Single-pointer touch handler for a movable editor item. On the down event it picks a mode from
 * where the finger landed: drag, rotate-and-scale from the bottom-right corner, or the top-left or
 * bottom-left corner zone, and reports it to a TouchActionListener. Move events then drag by raw
 * screen deltas with snapping back to zero translation and guide callbacks, or rotate and scale
 * about the item's centre. Every event also goes to a GestureDetector whose taps reach a
 * TapCallback, and all events are consumed.
 */
package app.photoeditor;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.views.EditorTextView;

public final class EditorTouchListener implements View.OnTouchListener {

    public final float threshold;
    public final GestureDetector gestureDetector;

    public EditorTouchListener(float threshold) {
        this.threshold = threshold;
        // Taps are found by the GestureDetector apart from the mode logic, since onTouch feeds it
        // every event before its own switch.
        gestureDetector = new GestureDetector(new GestureListener());
        new PointVector();
        new PointVector();
    }

    /**
     * Euclidean distance, computed in float and widened for the square root; (0,0) to (3,4) gives
     * 5.
     */
    public static double distance(PointF p1, PointF p2) {
        float dx = p2.x - p1.x;
        float dy = p2.y - p1.y;
        return Math.sqrt((double) ((dx * dx) + (dy * dy)));
    }

    public float rotationDelta;
    /**
     * Centre of the item in its own coordinates, set on each down event from its laid-out size;
     * integer division drops the half pixel, so a width of 201 gives 100.
     */
    public final PointF midPoint = new PointF();
    /**
     * Gets translation values while dragging and 1.0f for both axes on release; onTouch casts it
     * to GuideListener, so any object set here must also be one.
     */
    public TransformListener transformListener;
    public TapCallback tapListener;
    public Context context;
    /**
     * Corners in the item's own coordinates, mirrored horizontally for right-to-left layouts so
     * topLeft is the leading top corner.
     */
    public final PointF topLeft;
    public final PointF topRight;
    public final PointF bottomRight;
    public final PointF bottomLeft;
    /**
     * 1 drag, 2 rotate and scale from the bottom-right corner, 3 bottom-left corner zone, 4
     * top-left corner zone; chosen once per down event.
     */
    public int touchMode;
    /**
     * Down position in item coordinates; kept for the whole gesture, so rotation and scale are
     * measured from it rather than from the previous move.
     */
    public final PointF startPoint;
    public final PointF lastPoint;
    public final PointF currentPoint;
    /**
     * Dragging uses screen coordinates because item-local coordinates shift as the item itself
     * moves.
     */
    public float lastRawX;
    public float lastRawY;
    public float currentRawX;
    public float currentRawY;
    public final PointF touchDown;
    /**
     * Snap radius in pixels; 0 means not yet computed, after which it is computed once from the
     * display density.
     */
    public float touchSlop;
    /**
     * Told the chosen mode and then the touched view on each down event, and told of each release.
     */
    public TouchActionListener actionListener;

    {
        this.topLeft = new PointF();
        this.topRight = new PointF();
        this.bottomRight = new PointF();
        this.bottomLeft = new PointF();
        this.startPoint = new PointF();
        this.lastPoint = new PointF();
        this.currentPoint = new PointF();
        this.touchDown = new PointF();
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            if (EditorTouchListener.this.tapListener != null) {
                EditorTouchListener.this.tapListener.onDoubleTap2();
            }
            return true;
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (EditorTouchListener.this.tapListener != null)
                EditorTouchListener.this.tapListener.onLongPress2();
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            if (EditorTouchListener.this.tapListener != null)
                EditorTouchListener.this.tapListener.onSingleTap();
            return true;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float newRotation;
        float currentX = event.getX();
        float currentY = event.getY();
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        this.gestureDetector.onTouchEvent(event);
        boolean isTextView = view instanceof EditorTextView;
        if (isTextView) {
            event.getX();
            event.getY();
        }
        switch (event.getActionMasked()) {
            case 0:
                this.touchDown.set(event.getX(), event.getY());
                this.startPoint.set(currentX, currentY);
                this.lastPoint.set(currentX, currentY);
                // Size comes from the laid-out bounds, so scale and rotation set as view
                // properties do not move these corners.
                int viewWidth = view.getRight() - view.getLeft();
                int viewHeight = view.getBottom() - view.getTop();
                this.midPoint.set((float) (viewWidth / 2), (float) (viewHeight / 2));
                if (view.getLayoutDirection() == 0) {
                    this.topLeft.set(0.0f, 0.0f);
                    this.topRight.set((float) viewWidth, 0.0f);
                    this.bottomRight.set((float) viewWidth, (float) viewHeight);
                    this.bottomLeft.set(0.0f, (float) viewHeight);
                } else {
                    this.topLeft.set((float) viewWidth, 0.0f);
                    this.topRight.set(0.0f, 0.0f);
                    this.bottomRight.set(0.0f, (float) viewHeight);
                    this.bottomLeft.set((float) viewWidth, (float) viewHeight);
                }
                // Corners are tested in this order and the first within threshold wins; a touch
                // near none of them drags.
                if (distance(this.topLeft, this.startPoint) < this.threshold) {
                    this.touchMode = 4;
                } else if (distance(this.bottomLeft, this.startPoint) < ((double) this.threshold)) {
                    this.touchMode = 3;
                } else if (distance(this.bottomRight, this.startPoint) < ((double) this.threshold)) {
                    this.touchMode = 2;
                } else {
                    this.touchMode = 1;
                }
                if (this.actionListener != null) {
                    this.actionListener.onModeChanged(this.touchMode);
                    this.actionListener.onViewTouched(view);
                }
                this.lastRawX = rawX;
                this.lastRawY = rawY;
                break;
            // Release hides the text item's cross, which the rotate snap may have shown, and sends
            // 1.0f to both guide callbacks whatever the mode.
            case 1:
                if (this.actionListener != null) {
                    this.actionListener.onTouchReleased();
                }
                if (isTextView) {
                    ((EditorTextView) view).setShowCross(false);
                }
                if (this.transformListener != null) {
                    ((GuideListener) this.transformListener).toggleHorizontalGuides(1.0f);
                    ((GuideListener) this.transformListener).toggleVerticalGuides(1.0f);
                    break;
                }
                break;
            case 2:
                this.currentRawX = rawX;
                this.currentRawY = rawY;
                this.currentPoint.set(currentX, currentY);
                // Unselected items ignore corner modes: an inactive text item, or another item
                // whose close icon is hidden, only has its last positions updated so a later drag
                // has no jump. A missing close icon counts as selected.
                if (isTextView) {
                    if (!((EditorTextView) view).active && this.touchMode != 1) {
                        this.lastPoint.set(this.currentPoint);
                        this.lastRawX = this.currentRawX;
                        this.lastRawY = this.currentRawY;
                        return true;
                    }
                } else {
                    ImageView closeButton = (ImageView) view.findViewById(R.id.imgPhotoEditorClose);
                    if (closeButton != null && closeButton.getVisibility() != View.VISIBLE && this.touchMode != 1) {
                        this.lastPoint.set(this.currentPoint);
                        this.lastRawX = this.currentRawX;
                        this.lastRawY = this.currentRawY;
                        return true;
                    }
                }
                float dx;
                float dy;
                if (this.touchMode == 1) {

                    // The delta since the previous move is added to the translation, so the item
                    // follows the finger step by step.
                    dx = this.currentRawX - this.lastRawX;
                    dy = this.currentRawY - this.lastRawY;
                    view.setTranslationX(view.getTranslationX() + dx);
                    view.setTranslationY(view.getTranslationY() + dy);

                    if (context != null) {
                        // Rounds 3 dp to whole pixels: at density 2.0, 3 × 2 + 0.5 = 6.5 truncates
                        // to 6.
                        if (touchSlop == 0.0f) {
                            touchSlop = (float) ((int) (3.0f * context.getResources().getDisplayMetrics().density + 0.5f));
                        }
                        // Snaps when the new translation plus this step's delta lies strictly
                        // inside the snap range; with touchSlop 6, translation 2 and dx 3 give 5,
                        // so X becomes 0.
                        if (view.getTranslationX() + dx > (-touchSlop) && view.getTranslationX() + dx < touchSlop) {
                            view.setTranslationX(0.0f);
                        }
                        // Check vertical guide range
                        if (transformListener != null) {
                            ((GuideListener) transformListener).toggleVerticalGuides(view.getTranslationX());
                        }
                        if (view.getTranslationY() + dy > (-touchSlop) && view.getTranslationY() + dy < touchSlop) {
                            view.setTranslationY(0.0f);
                        }

                        // Check horizontal guide range
                        if (transformListener != null) {
                            ((GuideListener) transformListener).toggleHorizontalGuides(view.getTranslationY());
                        }
                        view.getTranslationX();
                        view.getTranslationY();
                    }
                } else if (this.touchMode == 2) {
                    // Scale is the current point's distance from the centre, times the current
                    // scale, over the down point's distance; centre (100,50) and down at (200,100)
                    // give 111.8, and a current point (250,125) at scale 1 gives 167.7, so scale
                    // 1.5.
                    double touchDistance = distance(this.startPoint, this.midPoint);
                    float scaleX = view.getScaleX();
                    float offsetX = this.midPoint.x - this.currentPoint.x;
                    float offsetY = this.midPoint.y - this.currentPoint.y;
                    double scaledDistance = Math.sqrt(offsetX * offsetX * scaleX * scaleX + offsetY * offsetY * scaleX * scaleX);
                    if (scaledDistance != 0.0) {
                        float scale = (float) (scaledDistance / touchDistance);
                        // Angle of the current point about the centre minus that of the down
                        // point, in degrees.
                        this.rotationDelta = ((float) Math.toDegrees(Math.atan2((double) (currentY - this.midPoint.y), (double) (currentX - this.midPoint.x)))) - ((float) Math.toDegrees(Math.atan2((double) (this.startPoint.y - this.midPoint.y), (double) (this.startPoint.x - this.midPoint.x))));
                        newRotation = (view.getRotation() + this.rotationDelta) % 360.0f;
                        if (newRotation >= -360.0f && newRotation <= 360.0f) {
                            view.setRotation(newRotation);
                        }
                        // Rotation strictly within 5 degrees of zero snaps to 0 and shows the text
                        // item's cross; any larger angle hides it.
                        if (newRotation <= -5.0f || newRotation >= 5.0f) {
                            if (view instanceof EditorTextView) {
                                ((EditorTextView) view).setShowCross(false);
                            }
                        } else {
                            view.setRotation(0.0f);
                            if (view instanceof EditorTextView) {
                                ((EditorTextView) view).setShowCross(true);
                            }
                        }
                        // Scale is applied only strictly between 0.7 and 10; outside that range
                        // the move changes rotation only.
                        if (scale > 0.7f && scale < 10.0f) {
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            // The control icons are children of the item, so the inverse scale
                            // keeps their on-screen size; at scale 2 they get 0.5.
                            float newScale = 1.0f / scale;
                            try {
                                if (view instanceof EditorTextView) {
                                    ((EditorTextView) view).setScale(scale);
                                    view.invalidate();
                                } else {
                                    view.findViewById(R.id.imgPhotoEditorEdit).setScaleX(newScale);
                                    view.findViewById(R.id.imgPhotoEditorEdit).setScaleY(newScale);
                                    view.findViewById(R.id.imgPhotoEditorDrag).setScaleX(newScale);
                                    view.findViewById(R.id.imgPhotoEditorDrag).setScaleY(newScale);
                                    view.findViewById(R.id.imgPhotoEditorClose).setScaleX(newScale);
                                    view.findViewById(R.id.imgPhotoEditorClose).setScaleY(newScale);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Each move that gets here, in any mode, becomes the reference for the next move.
                this.lastPoint.set(this.currentPoint);
                this.lastRawX = this.currentRawX;
                this.lastRawY = this.currentRawY;
                break;
        }
        return true;
    }

    public interface TapCallback {
        void onSingleTap();

        void onDoubleTap2();

        void onLongPress2();
    }

    public interface TouchActionListener {
        void onViewTouched(View view);

        void onModeChanged(int mode);

        void onTouchReleased();

    }

    /**
     * toggleVerticalGuides receives the X translation and toggleHorizontalGuides the Y translation
     * while dragging.
     */
    public interface TransformListener {
        void toggleVerticalGuides(float scaleY);

        void toggleHorizontalGuides(float scaleX);
    }
}
