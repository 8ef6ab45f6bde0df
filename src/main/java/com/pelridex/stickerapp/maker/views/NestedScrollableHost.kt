package com.pelridex.stickerapp.maker.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs
import kotlin.math.sign

/**
 *
 *NestedScrollableHost is a custom layout that intercepts touch events and allows scrolling
 * when the child view can scroll in the direction of the gesture. It is designed to work seamlessly with `ViewPager2`.
 * ## Features
 * - Tracks touch events to determine scroll direction.
 * - Allows nested scrolling only when necessary.
 * - Works with `ViewPager2` in both horizontal and vertical orientations.
 *
 * ## Usage
 * Wrap a scrollable child inside `NestedScrollableHost` within a `ViewPager2` layout.
 *
 * ```xml
 * <com.pelridex.stickerapp.maker.views.NestedScrollableHost
 *     android:layout_width="match_parent"
 *     android:layout_height="match_parent">
 *
 *     <!-- Your scrollable content here -->
 *
 * </com.pelridex.stickerapp.maker.views.NestedScrollableHost>
 * ```
 *
 *  @constructor Creates a NestedScrollableHost.
 * @param context The application context.
 * @param attrs The attribute set from XML.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /** Stores the last X coordinate of a touch event. */
    private var lastDownX = 0f

    /** Stores the last Y coordinate of a touch event. */
    private var lastDownY = 0f

    /** The minimum movement distance to be considered a scroll gesture. */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /** Returns the first child of this FrameLayout (the scrollable content). */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Retrieves the parent ViewPager2 if this view is nested inside one.
     */
    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the ancestors to the nearest ViewPager2. With none, interception falls back
            // to FrameLayout.
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * Checks if the child view can scroll in the given direction.
     *
     * @param direction The direction of movement (e.g., -1 for up/left, 1 for down/right).
     * @param orientation The orientation of the ViewPager2 (ORIENTATION_HORIZONTAL or ORIENTATION_VERTICAL).
     * @return True if the child can scroll in the specified direction, false otherwise.
     */
    private fun canScrollInDirection(direction: Float, orientation: Int): Boolean {
        // Negated because a positive drag (finger right or down) scrolls content toward its start,
        // which is direction -1.
        val scrollDirection = -sign(direction).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(scrollDirection) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(scrollDirection) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Intercepts touch events to determine whether the child view or ViewPager2 should handle them.
     *
     * @param e The motion event.
     * @return True if the touch should be intercepted, false otherwise.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val orientation = parentViewPager?.orientation ?: return super.onInterceptTouchEvent(e)

        // Ignore the event if the child cannot scroll in either direction
        if (!canScrollInDirection(-1f, orientation) && !canScrollInDirection(1f, orientation)) {
            return super.onInterceptTouchEvent(e)
        }

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownX = e.x
                lastDownY = e.y
                // Blocks the pager until the gesture direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - lastDownX
                val dy = e.y - lastDownY
                val isHorizontalScroll = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager axis is halved to favour the child. For example, on a
                // horizontal pager dx 20 and dy 12 become 10 and 12, so the gesture counts as
                // across the axis.
                val scaledDx = abs(dx) * if (isHorizontalScroll) 0.5f else 1f
                val scaledDy = abs(dy) * if (isHorizontalScroll) 1f else 0.5f

                // Nothing is decided until the scaled movement passes the slop. With a slop of 16,
                // a horizontal pager needs more than 32 px of dx.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    when {
                        // A gesture mostly across the pager axis releases the hold. Along the
                        // axis, the hold stays only while the child can still scroll that way, so
                        // the pager pages once the child reaches its end.
                        isHorizontalScroll == (scaledDy > scaledDx) -> parent.requestDisallowInterceptTouchEvent(false)
                        canScrollInDirection(if (isHorizontalScroll) dx else dy, orientation) ->
                            parent.requestDisallowInterceptTouchEvent(true)
                        else -> parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        // Always defers to FrameLayout, so this view never takes the gesture itself; it only
        // steers the parent.
        return super.onInterceptTouchEvent(e)
    }
}
