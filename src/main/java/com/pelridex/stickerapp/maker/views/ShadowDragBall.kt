/*
 * A square-ish control where the user drags an icon, and each drag position is reported as an
 * offset from the view's centre. Touches arrive in onTouchEvent: a down jumps the thumb to the
 * finger, and a move follows the finger but is rejected if the icon would leave the view. Each
 * accepted position is passed to shadowAngleListener as deltaX/deltaY. onSizeChanged sets the
 * centre and resets the thumb to it. onDraw paints a stroked border in bgColor and the icon at the
 * thumb. The GestureDetector callbacks return false and do no work.
 */
package com.pelridex.stickerapp.maker.views

import app.ui.ListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import com.pelridex.stickerapp.R
import androidx.core.content.ContextCompat
import listeners.AngleListener

class ShadowDragBall(context: Context?, attrs: AttributeSet?) : View(context, attrs),
    GestureDetector.OnGestureListener {
  private var deltaX = 0f
  private var deltaY = 0f
  var mVelocityTracker: VelocityTracker? = null
  /**
   * Width and height are still 0 during construction, so the centre starts at 0 and only gets its
   * real value in onSizeChanged.
   */
  private var centerX = (this.getWidth() / 2).toFloat()
  private var centerY = (this.getHeight() / 2).toFloat()
  var thumbX = 0f
  var thumbY = 0f
  private var bgColor = Color.RED
  private val paint: Paint = Paint()
  /**
   * The drag_variant drawable, rendered once at its intrinsic size so that onDraw and the bounds
   * checks can use its pixel width and height.
   */
  private val icon: Bitmap

  var shadowAngleListener: AngleListener? = null

  init {
    thumbX = centerX
    thumbY = centerY
    this.bgColor = Color.RED
    val paint2 = Paint()
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        10f,
        this.resources.displayMetrics
    )
    paint2.isAntiAlias = true
    paint2.color = Color.RED
    this.paint.setStyle(Paint.Style.STROKE)
    this.paint.setColor(Color.RED)
    this.paint.setStrokeWidth(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            this.resources.displayMetrics
        )
    )
    val mContext: Context = this.context
    GestureDetector(mContext, this, null)
    // Rasterises the drawable into an ARGB_8888 bitmap of its intrinsic size; the !! throws if the
    // resource cannot be loaded.
    val btnDrawable = ContextCompat.getDrawable(mContext, R.drawable.drag_variant)!!
    val myLogo = Bitmap.createBitmap(
        btnDrawable.intrinsicWidth, btnDrawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(myLogo)
    btnDrawable.setBounds(0, 0, canvas.width, canvas.height)
    btnDrawable.draw(canvas)
    icon = myLogo
    // Index 0 of the ColorPreview styleable overrides the border colour, falling back to red when
    // the attribute is absent.
    val a = context!!.theme.obtainStyledAttributes(
        attrs,
        R.styleable.ColorPreview,
        0, 0
    )
    this.bgColor = a.getColor(0, Color.RED)
    a.recycle()
  }

  override fun onDown(e: MotionEvent): Boolean {
    return false
  }

  override fun onDraw(canvas: Canvas) {
    this.paint.setColor(bgColor)
    // The border is inset by 1 pixel so the 3dp stroke is not clipped entirely at the view edge.
    canvas.drawRect(1f, 1f, (this.measuredWidth - 1).toFloat(), (this.measuredHeight - 1).toFloat(), this.paint)
    if (icon != null) {
      canvas.drawBitmap(
          icon,
          (thumbX - icon.width / 2) as Float,
          (thumbY - icon.width / 2) as Float,
          null
      )
    }
    super.onDraw(canvas)
  }

  override fun onFling(e1: MotionEvent, e2: MotionEvent, v: Float, v2: Float): Boolean {
    val vX = e2.getX() - e1.getX()
    val vY = e1.getY() - e2.getY()
    Math.atan2(vY.toDouble(), vX.toDouble())
    return false
  }

  override fun onLongPress(e: MotionEvent) {
  }

  override fun onScroll(e1: MotionEvent, e2: MotionEvent, arg2: Float, arg3: Float): Boolean {
    return false
  }

  override fun onShowPress(e: MotionEvent) {
  }

  override fun onSingleTapUp(e: MotionEvent): Boolean {
    return false
  }

  /**
   * Integer division floors the centre: w = 101 gives centerX = 50f. Resetting the thumb to the
   * centre makes the next reported offset (0, 0).
   */
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    centerX = (w / 2).toFloat()
    centerY = (h / 2).toFloat()
    thumbX = centerX
    thumbY = centerY
  }

  /**
   * Returns true for every action, so this view keeps receiving the rest of the gesture after the
   * down.
   */
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    when (event?.action) {
      MotionEvent.ACTION_DOWN -> {
        if (mVelocityTracker == null) {
          // The tracker is obtained once and then cleared on each later down, so samples from
          // earlier gestures are dropped.
          mVelocityTracker = VelocityTracker.obtain()
        } else {
          mVelocityTracker!!.clear()
        }
        mVelocityTracker!!.addMovement(event)
        thumbX = event.x
        thumbY = event.y
        // Offset from centre, for example centre (50, 50) and touch (80, 20) give deltaX 30 and
        // deltaY -30. The listener must be a ListenerAdapter, or the cast throws.
        deltaX = thumbX - centerX
        deltaY = thumbY - centerY
        if (shadowAngleListener != null) (shadowAngleListener!! as ListenerAdapter).updateOutlineAndShadow(
            deltaX,
            deltaY
        )
        invalidate()
      }
      MotionEvent.ACTION_MOVE -> {
        // Relies on the tracker created by a prior ACTION_DOWN; the !! throws if a move arrives
        // first.
        mVelocityTracker!!.addMovement(event)
        // Stops a scrolling parent from taking over the drag partway through.
        parent.requestDisallowInterceptTouchEvent(true)
        val oldtX = thumbX
        val oldtY = thumbY
        thumbX = event.x
        thumbY = event.y
        // Keep the thumb icon fully inside the view; revert the move otherwise
        if (icon != null) {
          // With a 40 px icon in a 200 px wide view, thumbX must stay within 20..180. Any
          // out-of-range axis restores both old coordinates and skips the listener.
          if (thumbX < (icon.width / 2).toFloat()) {
            thumbX = oldtX
            thumbY = oldtY
            invalidate()
            return true
          }
          if (thumbX > (this.getWidth() - icon.width / 2).toFloat()) {
            thumbX = oldtX
            thumbY = oldtY
            invalidate()
            return true
          }
          if (thumbY < (icon.height / 2).toFloat()) {
            thumbX = oldtX
            thumbY = oldtY
            invalidate()
            return true
          }
          if (thumbY > (this.getHeight() - icon.height / 2).toFloat()) {
            thumbX = oldtX
            thumbY = oldtY
            invalidate()
            return true
          }
        }
        deltaX = thumbX - centerX
        deltaY = thumbY - centerY
        if (shadowAngleListener != null) {
          (shadowAngleListener!! as ListenerAdapter).updateOutlineAndShadow(deltaX, deltaY)
        }
        invalidate()
      }
      // Lifting the finger leaves the thumb where it is; the view is only redrawn.
      MotionEvent.ACTION_UP -> invalidate()
      else -> {
      }
    }
    return true
  }

}
