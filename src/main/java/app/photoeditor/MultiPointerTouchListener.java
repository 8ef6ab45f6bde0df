/*
 * Multi-finger transform handler for an editor item. Each event first drives a two-pointer pinch
 * state machine kept in a ScaleDetector: active pointer ids, a copy of the last event and an
 * in-progress flag; while a pinch runs, move events scale, rotate and translate the item about the
 * gesture's starting focus. The same event then goes to a GestureDetector for taps and, on enabled
 * views, to a single-pointer drag that moves the item only while no pinch is in progress. Down and
 * up events are reported as drag start and end when the view's tag is a ViewType. All events are
 * consumed.
 */
package app.photoeditor;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.emoji.widget.EmojiTextView;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.models.ViewType;
import com.pelridex.stickerapp.maker.views.EditorTextView;

public final class MultiPointerTouchListener implements View.OnTouchListener {

    /**
     * Notified of drag start and end; may be null, and then nothing is reported.
     */
    public final TextEditListener actionCallback;

    {
        this.scaleDetector = new ScaleDetector(new ScaleListener());
        this.gestureDetector = new GestureDetector(new TapGestureListener());
        new Rect(0, 0, 0, 0);
    }

    /**
     * Turns a delta in the item's own coordinates into a parent-space translation by passing it
     * through the item's matrix without its translation part; at scale 2 a local step of (5,0)
     * moves the item by 10, and at 90 degrees it becomes (0,5).
     */
    public static void translateInView(View view, float deltaX, float deltaY) {
        float[] point = new float[]{deltaX, deltaY};
        view.getMatrix().mapVectors(point);
        view.setTranslationX(view.getTranslationX() + point[0]);
        view.setTranslationY(view.getTranslationY() + point[1]);
    }

    /**
     * Reports only when a listener is set and the tag is a ViewType; which ViewType it is does not
     * change the call made.
     */
    public final void notifyTouchState(View view, boolean started) {
        Object tagObj = view.getTag();
        TextEditListener listener = this.actionCallback;
        if (listener != null && tagObj != null && (tagObj instanceof ViewType)) {
            if (started) {
                ViewType viewType = (ViewType) view.getTag();
                listener.onDragStart();
            } else {
                ViewType viewType = (ViewType) view.getTag();
                listener.onDragEnd();
            }
        }
    }

    public final ScaleDetector scaleDetector;
    public final GestureDetector gestureDetector;
    /**
     * Returned by onScaleStart, so a pinch enters the in-progress state only when this is true.
     */
    public final boolean multiTouchEnabled;
    /**
     * Item-local position of the drag pointer at its down or last pointer switch; moves do not
     * update it.
     */
    public float lastX;
    public float lastY;
    public int activePointerId;
    /**
     * When false, pinch moves use a scale factor of 1, so rotation and translation still apply but
     * size stays.
     */
    public boolean dragEnabled;
    public TapCallback tapCallback;
    /**
     * Moves the pivot without a visible jump: the local origin is mapped to parent space before
     * and after the change, and the translation is reduced by how far it moved. Nothing happens
     * when the pivot is already there.
     */
    public static void moveAnchor(View view, float newPivotX, float newPivotY) {
        if (view.getPivotX() != newPivotX || view.getPivotY() != newPivotY) {
            float[] prevPoint = new float[]{0.0f, 0.0f};
            view.getMatrix().mapPoints(prevPoint);
            view.setPivotX(newPivotX);
            view.setPivotY(newPivotY);
            float[] currPoint = {0.0f, 0.0f};
            view.getMatrix().mapPoints(currPoint);
            view.setTranslationX(view.getTranslationX() - (currPoint[0] - prevPoint[0]));
            view.setTranslationY(view.getTranslationY() - (currPoint[1] - prevPoint[1]));
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        event.getX();
        event.getY();
        ScaleDetector detector = this.scaleDetector;
        int actionMasked = event.getActionMasked();
        // A down event starts a fresh gesture, so state left from an earlier one is cleared before
        // anything reads it.
        if (actionMasked == 0) {
            detector.reset();
        }
        // Scale and rotation gesture handling
        if (!detector.invalidGesture) {
            ScaleDetector.ScaleGestureListener listener = detector.listener;
            // Idle state: the first pointer id is remembered on down, and a second pointer going
            // down starts a pinch.
            if (!detector.inProgress) {
                if (actionMasked == 0) {
                    detector.activeId0 = event.getPointerId(0);
                    detector.active0MostRecent = true;
                } else if (actionMasked == 1) {
                    detector.reset();
                } else if (actionMasked == 5) {
                    MotionEvent prevEvent = detector.prevEvent;
                    if (prevEvent != null) {
                        prevEvent.recycle();
                    }
                    detector.prevEvent = MotionEvent.obtain(event);
                    int actionIndex = event.getActionIndex();
                    int index0 = event.findPointerIndex(detector.activeId0);
                    int newId = detector.activeId1 = event.getPointerId(actionIndex);
                    // If the remembered first pointer is absent or is the one just added, a
                    // replacement is chosen with findNewActiveIndex, given the new pointer's id.
                    if (index0 < 0 || index0 == actionIndex) {
                        detector.activeId0 = event.getPointerId(ScaleDetector.findNewActiveIndex(event, newId, -1));
                    }
                    detector.active0MostRecent = false;
                    detector.updateState(view, event);
                    // The pinch counts as in progress only if onScaleStart agrees; that call
                    // stores the starting focus and span.
                    detector.inProgress = ((ScaleListener) listener).onScaleStart(detector);
                }
            } else if (actionMasked == 1) {
                detector.reset();
            } else if (actionMasked == 2) {
                detector.updateState(view, event);
                // Moves are applied only while the current-to-previous pressure ratio exceeds
                // 0.67; otherwise the event changes nothing.
                if (detector.currPressure / detector.prevPressure > 0.67F) {
                    ScaleListener scaleListener = (ScaleListener) listener;
                    float scaleFactor = this.dragEnabled ? detector.calculateScale() : 1.0F;
                    PointF previous = scaleListener.previousSpanVector;
                    float previousX = previous.x;
                    float previousY = previous.y;
                    float previousLength = (float) Math.sqrt(previousY * previousY + previousX * previousX);
                    // Both span vectors are normalised in place, so only their directions feed the
                    // rotation; the stored starting vector stays normalised.
                    previous.x /= previousLength;
                    previous.y /= previousLength;
                    PointF span = detector.spanVector;
                    float spanX = span.x;
                    float spanY = span.y;
                    float spanLength = (float) Math.sqrt(spanY * spanY + spanX * spanX);
                    float normalizedX = span.x /= spanLength;
                    // Angle between the previous and current span, converted from radians to degrees
                    float rotation = (float) ((Math.atan2(span.y /= spanLength, normalizedX) - Math.atan2(previous.y, previous.x)) * 57.29577951308232);
                    // Focus movement is measured from the focus saved at gesture start, not from
                    // the previous move.
                    float startFocusX = scaleListener.focusX;
                    float moveX = detector.focusX - startFocusX;
                    float startFocusY = scaleListener.focusY;
                    float moveY = detector.focusY - startFocusY;
                    // Upper scale limit is 10, or 2 for emoji text views; the lower limit is 0.5.
                    float maxScaleX = 10.0f;
                    if (view instanceof EmojiTextView) {
                        maxScaleX = 2.0f;
                    }
                    try {
                        // The pivot goes to the starting focus first so scale and rotation happen
                        // around the point between the fingers; the focus drift is then added as
                        // translation.
                        moveAnchor(view, startFocusX, startFocusY);
                        translateInView(view, moveX, moveY);
                        // Current scale 1.8 and factor 1.5 give 2.7, clamped to 2 on an emoji
                        // view. A NaN factor passes through min and max, so the check below skips
                        // the whole update.
                        float scaleX = Math.max(0.5f, Math.min(maxScaleX, view.getScaleX() * scaleFactor));
                        if (!Float.isNaN(scaleX)) {
                            view.setScaleX(scaleX);
                            view.setScaleY(scaleX);
                            // Child control icons get the inverse scale to keep their on-screen
                            // size; each one is optional.
                            float newScale = 1.0f / scaleX;
                            if (view.findViewById(R.id.imgPhotoEditorClose) != null) {
                                view.findViewById(R.id.imgPhotoEditorClose).setScaleX(newScale);
                                view.findViewById(R.id.imgPhotoEditorClose).setScaleY(newScale);
                            }
                            if (view.findViewById(R.id.imgPhotoEditorEdit) != null) {
                                view.findViewById(R.id.imgPhotoEditorEdit).setScaleX(newScale);
                                view.findViewById(R.id.imgPhotoEditorEdit).setScaleY(newScale);
                            }
                            if (view.findViewById(R.id.imgPhotoEditorDrag) != null) {
                                view.findViewById(R.id.imgPhotoEditorDrag).setScaleX(newScale);
                                view.findViewById(R.id.imgPhotoEditorDrag).setScaleY(newScale);
                            }
                            view.findViewById(R.id.tvPhotoEditorText);
                            // Wraps into -180 to 180: 170 plus 20 gives 190, stored as -170.
                            float newRotation = view.getRotation() + rotation;
                            if (newRotation > 180.0f) {
                                newRotation -= 360.0f;
                            } else if (newRotation < -180.0f) {
                                newRotation += 360.0f;
                            }

                            if (newRotation >= -360.0f && newRotation <= 360.0f) {
                                view.setRotation(newRotation);
                            }

                            // Any result strictly within 5 degrees of zero snaps to 0.
                            if (newRotation > -5.0f && newRotation < 5.0f) {
                                view.setRotation(0.0f);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!this.multiTouchEnabled) {
                        detector.prevEvent.recycle();
                        detector.prevEvent = MotionEvent.obtain(event);
                    }
                }
            } else if (actionMasked == 3) {
                ((ScaleListener) listener).onScale(view, detector);
                // After the final onScale call, a cancel drops all pinch state.
                detector.reset();
            } else if (actionMasked == 5) {
                // A further pointer during a pinch restarts it: of the active pair, the one that
                // went down most recently is kept as the first, the new pointer becomes the
                // second, and the gesture starts again from this event.
                ScaleListener scaleListener = (ScaleListener) listener;
                scaleListener.onScale(view, detector);
                int id0 = detector.activeId0;
                int id1 = detector.activeId1;
                detector.reset();
                detector.prevEvent = MotionEvent.obtain(event);
                detector.activeId0 = !detector.active0MostRecent ? id1 : id0;
                detector.activeId1 = event.getPointerId(event.getActionIndex());
                detector.active0MostRecent = false;
                if (event.findPointerIndex(detector.activeId0) < 0 || detector.activeId0 == detector.activeId1) {
                    detector.activeId0 = event.getPointerId(ScaleDetector.findNewActiveIndex(event, detector.activeId1, -1));
                }
                detector.updateState(view, event);
                detector.inProgress = scaleListener.onScaleStart(detector);
            } else if (actionMasked == 6) {
                // A pointer leaving a pinch of three or more fingers: if it was one of the active
                // pair, another remaining pointer takes its place and the gesture restarts; if
                // none is found, or at most two fingers were down, the pinch ends.
                int pointerCount = event.getPointerCount();
                int actionIndex = event.getActionIndex();
                int pointerId = event.getPointerId(actionIndex);
                boolean gestureEnded;
                if (pointerCount > 2) {
                    int id0 = detector.activeId0;
                    if (pointerId == id0) {
                        int newIndex = ScaleDetector.findNewActiveIndex(event, detector.activeId1, actionIndex);
                        if (newIndex >= 0) {
                            ScaleListener scaleListener = (ScaleListener) listener;
                            scaleListener.onScale(view, detector);
                            detector.activeId0 = event.getPointerId(newIndex);
                            detector.active0MostRecent = true;
                            detector.prevEvent.recycle();
                            detector.prevEvent = MotionEvent.obtain(event);
                            detector.updateState(view, event);
                            detector.inProgress = scaleListener.onScaleStart(detector);
                            gestureEnded = false;
                        } else {
                            gestureEnded = true;
                        }
                    } else if (pointerId != detector.activeId1) {
                        gestureEnded = false;
                    } else {
                        int newIndex = ScaleDetector.findNewActiveIndex(event, id0, actionIndex);
                        if (newIndex >= 0) {
                            ScaleListener scaleListener = (ScaleListener) listener;
                            scaleListener.onScale(view, detector);
                            detector.activeId1 = event.getPointerId(newIndex);
                            detector.active0MostRecent = false;
                            detector.prevEvent.recycle();
                            detector.prevEvent = MotionEvent.obtain(event);
                            detector.updateState(view, event);
                            detector.inProgress = scaleListener.onScaleStart(detector);
                            gestureEnded = false;
                        } else {
                            gestureEnded = true;
                        }
                    }
                    // With more than two pointers down, the stored event and state are refreshed
                    // from this event in every branch.
                    detector.prevEvent.recycle();
                    detector.prevEvent = MotionEvent.obtain(event);
                    detector.updateState(view, event);
                } else {
                    gestureEnded = true;
                }
                // On end, the focus is set to the finger that stays, a last onScale runs, and that
                // finger becomes the first pointer so a new second finger can start another pinch.
                if (gestureEnded) {
                    detector.updateState(view, event);
                    int remainingId = detector.activeId0;
                    if (pointerId == remainingId) {
                        remainingId = detector.activeId1;
                    }
                    int remainingIndex = event.findPointerIndex(remainingId);
                    detector.focusX = event.getX(remainingIndex);
                    detector.focusY = event.getY(remainingIndex);
                    ((ScaleListener) listener).onScale(view, detector);
                    detector.reset();
                    detector.activeId0 = remainingId;
                    detector.active0MostRecent = true;
                }
            }
        }
        // Tap detection sees every event, during a pinch too, and before the enabled check below.
        this.gestureDetector.onTouchEvent(event);
        if (view.getId() != R.id.imgPhotoEditorImage && view.getId() != R.id.imgPhotoEditorStickerPanel) {
            view.getId();
        }
        // Disabled views still consume events and still get pinch transforms, but are never
        // dragged or reported.
        if (!view.isEnabled()) {
            return true;
        }

        int action = event.getAction();
        event.getRawX();
        event.getRawY();

        // The action's low byte is the masked action, so this AND equals getActionMasked().
        switch (action & event.getActionMasked()) {
            case 0:
                this.lastX = event.getX();
                this.lastY = event.getY();
                event.getRawX();
                event.getRawY();
                this.activePointerId = event.getPointerId(0);
                if (view.getId() != R.id.imgPhotoEditorImage) {
                    view.bringToFront();
                }
                if (view instanceof EditorTextView) {
                    EditorTextView textView = (EditorTextView) view;
                    event.getX();
                    event.getY();
                }
                notifyTouchState(view, true);
                break;
            case 1:
                this.activePointerId = -1;
                notifyTouchState(view, false);
                break;
            case 2:
                // Dragging keeps the grab point: the item moves with the finger, so its local
                // coordinates stay near lastX/lastY and the difference brings the grab point back
                // under the finger. Nothing moves during a pinch or when the drag pointer is
                // missing.
                int pointerIndexMove = event.findPointerIndex(this.activePointerId);
                if (pointerIndexMove != -1) {
                    float currentX = event.getX(pointerIndexMove);
                    float currentY = event.getY(pointerIndexMove);
                    if (!this.scaleDetector.inProgress) {
                        translateInView(view, currentX - this.lastX, currentY - this.lastY);
                        break;
                    }
                }
                break;
            case 3:
                this.activePointerId = -1;
                break;
            case 6:
                // Bits 8 to 15 of the action hold the index of the pointer going up.
                int pointerIndexUp = (65280 & action) >> 8;
                if (event.getPointerId(pointerIndexUp) == this.activePointerId) {
                    int newPointerIndex;
                    // If the drag pointer lifts, dragging continues with index 1 or 0, whose
                    // position becomes the new grab point so the item does not jump.
                    if (pointerIndexUp == 0) {
                        newPointerIndex = 1;
                    } else {
                        newPointerIndex = 0;
                    }
                    this.lastX = event.getX(newPointerIndex);
                    this.lastY = event.getY(newPointerIndex);
                    this.activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
        }
        return true;
    }

    public MultiPointerTouchListener(boolean multiTouchEnabled, TextEditListener textEditListener) {
        this.multiTouchEnabled = multiTouchEnabled;
        this.activePointerId = -1;
        this.dragEnabled = true;
        this.actionCallback = textEditListener;
    }

    public interface TapCallback {
        void onSingleTap();

        void onDoubleTap3();

        void onLongPress3();
    }

    /**
     * Holds each pinch's starting focus and span; onTouch reads these reference values on every
     * move.
     */
    public final class ScaleListener extends ScaleDetector.ScaleCallback {
        public float focusX;
        public float focusY;
        public final PointVector previousSpanVector = new PointVector();

        @Override
        public final void onScale(View view, ScaleDetector scaleDetector) {
            // The transform itself is applied in onTouch
            view.getScaleX();
            scaleDetector.calculateScale();
        }

        /**
         * Called when a pinch starts or restarts after a pointer change, so the focus and span
         * references are reset each time.
         */
        public final boolean onScaleStart(ScaleDetector scaleDetector) {
            this.focusX = scaleDetector.focusX;
            this.focusY = scaleDetector.focusY;
            this.previousSpanVector.set(scaleDetector.spanVector);
            return MultiPointerTouchListener.this.multiTouchEnabled;
        }
    }

    /**
     * Forwards single tap, double tap and long press to tapCallback when set; both tap methods
     * report the event as handled.
     */
    public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            if (MultiPointerTouchListener.this.tapCallback != null) {
                MultiPointerTouchListener.this.tapCallback.onSingleTap();
            }
            return true;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            if (MultiPointerTouchListener.this.tapCallback != null) {
                MultiPointerTouchListener.this.tapCallback.onDoubleTap3();
            }
            return true;
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (MultiPointerTouchListener.this.tapCallback != null) {
                MultiPointerTouchListener.this.tapCallback.onLongPress3();
            }
        }
    }
}
