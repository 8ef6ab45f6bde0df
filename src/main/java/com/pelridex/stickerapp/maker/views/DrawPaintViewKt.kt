/*
 * Lets the user trace a dashed, white-backed stroke with a finger onto an off-screen bitmap, which
 * onDraw copies to the screen. onSizeChanged creates that buffer, so it must run before any draw
 * or touch. Touch events build one Path per gesture, adding smoothed segments once the finger
 * passes the touch slop, and paint it onto the buffer, outline first and then the dashed stroke.
 * Each touch also updates the ChooseActivity set through setTouchListener, which must be called
 * before the first touch. resetBitmap discards the path and buffer and turns touch back on.
 */
package com.pelridex.stickerapp.maker.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import app.sticker.maker.draw.DelayedClearTask
import d.stickers.core.choose.common.DrawTouchListener

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.ChooseActivity

import d.f.d.m.h.c_2

import kotlin.math.abs

class DrawPaintViewKt(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    // Drawing path.
    var drawPath: Path

    // Drawing and canvas paint and color objects.
    private val strokePaint: Paint
    private val outlinePaint: Paint
    var drawColor = 0
    /**
     * Seeds for the paint widths, as densityDpi / 60 and / 90 truncated: 420 dpi gives 7 and 4.
     * ACTION_DOWN later overwrites both widths.
     */
    var strokeWidth1 = 0
    var strokeWidth2 = 0

    /**
     * Dash and gap lengths scale with density: at 420 dpi they are 15 and about 24.7 pixels.
     */
    val dashPath = DashPathEffect(floatArrayOf(resources.displayMetrics.densityDpi / 28f, resources.displayMetrics.densityDpi / 17f), 0f)

    // Touch positions used when detecting motion.
    private var touchX = 0f
    private var touchY = 0f
    private var prevX = 0f
    private var prevY = 0f
    /**
     * When false, onTouchEvent returns false before doing anything, so this view declines the
     * gesture.
     */
    private var touchEnabled = true

    // Used to cache the value of ViewConfiguration.getScaledTouchSlop()
    private val touchSlop: Int

    // Internal bitmap used for drawing.
    private lateinit var extraBitmap: Bitmap
    private lateinit var extraCanvas: Canvas

    /**
     * Replaces the buffer with a fresh transparent bitmap of the current size, recycling the old
     * one first. Bitmap.createBitmap throws if width or height is zero, so the view must already
     * be laid out.
     */
    fun resetBitmap() {
        drawPath.reset()
        if (this::extraBitmap.isInitialized) extraBitmap.recycle()
        extraBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        extraCanvas = Canvas(extraBitmap)
        touchEnabled = true
        invalidate()
    }

    /**
     * Strokes are never drawn here directly; only what was painted onto extraCanvas appears.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(extraBitmap, 0f, 0f, null)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Recycling frees the old pixels, so any drawing made before a resize is lost.
        if (this::extraBitmap.isInitialized) extraBitmap.recycle()
        extraBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888)
        extraCanvas = Canvas(extraBitmap)
        val inset = 40
        val borderRect = Rect(inset, inset, getWidth() - inset, getHeight() - inset)
    }

    private lateinit var touchListener: DrawTouchListener
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Set motion event values.
        touchX = event.x
        touchY = event.y
        if (!touchEnabled) return false
        // Stops scrolling parents from taking over the gesture mid-stroke.
        parent.requestDisallowInterceptTouchEvent(true)
        // The cast is outside the try, so a listener of another type throws here.
        val activity = touchListener as ChooseActivity
        try {
            if (activity.drawView.touchEnabled) {
                val (x, y) = event.x to event.y
                // A point is added only when the lists are empty, so a gesture records at most its
                // first point.
                if (activity.pointsX.isEmpty()) {
                    activity.pointsX.add(x)
                    activity.pointsY.add(y)
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    val delayAmount = 100L
                    activity.drawView.postDelayed(DelayedClearTask(activity), delayAmount)
                }
            }
        } catch (e: Exception) {
            // On any failure the drawing is reset and manualClick(null) is called, but the event
            // is still handled below.
            activity.drawView?.resetBitmap()
            activity.manualClick(null)
            e.printStackTrace()
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // If the event starts, begin a path.
                drawPath.reset()
                drawPath.moveTo(touchX, touchY)
                // Set values for touch.
                prevX = touchX
                prevY = touchY
                // Set the paint stroke width.
                strokePaint.color = drawColor
                // Recomputed on each down: at 420 dpi the outline is 7 px and the stroke 10 px.
                // Because the stroke is wider and drawn on top, the white outline shows only in
                // the dash gaps.
                outlinePaint.strokeWidth = (resources.displayMetrics.densityDpi / 60f).toInt().toFloat()
                strokePaint.strokeWidth = (resources.displayMetrics.densityDpi / 40f).toInt().toFloat()
                c_2.b("w", strokePaint.strokeWidth)
                c_2.b("densityDpi", resources.displayMetrics.densityDpi.toFloat())
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(touchX - prevX)
                val dy = abs(touchY - prevY)
                // A move under the slop on both axes adds nothing. For example, with a slop of 8,
                // a move of 5 by 6 leaves prevX and prevY unchanged.
                if (dx >= touchSlop || dy >= touchSlop) {
                    /**Track touch by drawing a quadratic Bezier curve.
                     * It uses the previous position as the control point to this point
                     * curve so it is slightly offset.*/
                    drawPath.quadTo(prevX, prevY, (touchX + prevX) / 2, (touchY + prevY) / 2)
                    prevX = touchX
                    prevY = touchY
                    // Draw the stroke on the extra (buffer) bitmap to cache it.
                    extraCanvas.drawPath(drawPath, outlinePaint)
                    extraCanvas.drawPath(drawPath, strokePaint)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // close adds a straight line back to the down point, so the finished stroke is a
                // closed loop.
                drawPath.close()
                extraCanvas.drawPath(drawPath, outlinePaint)
                extraCanvas.drawPath(drawPath, strokePaint)
            }
        }
        // Every event is consumed while touch is enabled, including ones no branch handles.
        return true
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun setTouchListener(p: DrawTouchListener) {
        touchListener = p
    }

    init {
        strokeWidth2 = (resources.displayMetrics.densityDpi / 90f).toInt()
        strokeWidth1 = (resources.displayMetrics.densityDpi / 60f).toInt()
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // API 23 and later use the theme-aware getColor; older versions use the one-argument form.
        drawColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColor(R.color.goldenrod, null)
        } else {
            resources.getColor(R.color.goldenrod)
        }
        drawPath = Path()
        strokePaint = Paint().apply {
            color = drawColor
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = strokeWidth1.toFloat()
            pathEffect = dashPath
        }
        // This paint has no dash effect, so it runs unbroken beneath the dashed stroke.
        outlinePaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = strokeWidth2.toFloat()
        }
    }
}
