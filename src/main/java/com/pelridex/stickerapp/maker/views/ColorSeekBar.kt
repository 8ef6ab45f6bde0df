/*
 * Draws a rounded bar filled with a linear gradient through colour seeds, and a round thumb
 * painted in the colour under it. Styled attributes give the thumb diameter, the bar thickness and
 * an optional seed array. onSizeChanged lays the bar along the longer side. Each down, move and up
 * event moves position, reports the interpolated colour to both listeners, and calls onSeekStart
 * or onSeekEnd around the drag. The thumb and the listeners read the same getter, so the colour
 * shown is the colour reported.
 */
package com.pelridex.stickerapp.maker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.pelridex.stickerapp.R

/**
 * A colour bar: a gradient through the colour seeds, with a thumb. Dragging along it picks the
 * colour under the thumb and reports it. It lies along its longer side.
 */
class ColorSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Default seeds, replaced in init when the colour-seeds attribute names an array.
     */
    private var colors = intArrayOf(
        Color.BLACK, Color.parseColor("#FF5252"), Color.parseColor("#FFEB3B"),
        Color.parseColor("#00C853"), Color.parseColor("#00B0FF"), Color.parseColor("#D500F9"),
        Color.WHITE
    )
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barRect = RectF()
    private var barSize: Float
    private var thumbRadius: Float
    /**
     * Offset of the thumb centre from the bar's start in pixels; onTouchEvent keeps it within
     * 0..length.
     */
    private var position = 0f
    private var listener: ((Int) -> Unit)? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ColorSeekBar)
        // The attribute is a height, so the radius is half of it; 20 is the fallback diameter in
        // pixels.
        thumbRadius = a.getDimension(R.styleable.ColorSeekBar_csb1ThumbHeight, 20f) / 2
        val arrayId = a.getResourceId(R.styleable.ColorSeekBar_csb2ColorSeeds, 0)
        barSize = a.getDimension(R.styleable.ColorSeekBar_csb3BarHeight, 8f)
        a.recycle()
        if (arrayId != 0) {
            val ta = resources.obtainTypedArray(arrayId)
            colors = IntArray(ta.length()) { ta.getColor(it, Color.BLACK) }
            ta.recycle()
        }
        thumbPaint.style = Paint.Style.FILL
    }

    private val vertical: Boolean
        get() = height > width

    /**
     * Travel of the thumb centre: the long side minus one radius at each end, so the thumb stays
     * inside the view.
     */
    private val length: Float
        get() = (if (vertical) height else width) - 2 * thumbRadius

    fun setOnColorChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** A drag along the bar: its start, each colour it passes and its end (BrushColorListener). */
    interface ColorSeekListener {
        fun onSeekStart()
        fun onSeekEnd()
        fun onColorChanged(color: Int)
    }

    private var seekListener: ColorSeekListener? = null

    fun setOnColorSeekListener(listener: ColorSeekListener) {
        seekListener = listener
    }

    /**
     * The colour at the thumb: the gradient between the two seeds around it.
     */
    val color: Int
        get() {
            // Example with the seven default seeds and 600 pixels of travel: position 250 gives a
            // fraction of about 0.4167, scaled 2.5, index 2 and t 0.5, halfway between seeds 2 and
            // 3. At the far end, scaled 6 is clamped to index 5 with t 1, which returns seed 6
            // exactly.
            val fraction = if (length > 0) (position / length).coerceIn(0f, 1f) else 0f
            val scaled = fraction * (colors.size - 1)
            val index = scaled.toInt().coerceAtMost(colors.size - 2)
            val t = scaled - index
            val c0 = colors[index]
            val c1 = colors[index + 1]
            // Alpha is always 255, so any seed alpha is dropped; each channel is blended linearly
            // and then truncated.
            return Color.argb(
                255,
                (Color.red(c0) + (Color.red(c1) - Color.red(c0)) * t).toInt(),
                (Color.green(c0) + (Color.green(c1) - Color.green(c0)) * t).toInt(),
                (Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * t).toInt()
            )
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (vertical) {
            // The bar is inset by the thumb radius at both ends, so it spans exactly the thumb's
            // travel.
            barRect.set(w / 2f - barSize / 2, thumbRadius, w / 2f + barSize / 2, h - thumbRadius)
            // Null positions spread the seeds evenly, which matches the equal steps the colour
            // getter uses.
            barPaint.shader = LinearGradient(0f, barRect.top, 0f, barRect.bottom, colors, null, Shader.TileMode.CLAMP)
        } else {
            barRect.set(thumbRadius, h / 2f - barSize / 2, w - thumbRadius, h / 2f + barSize / 2)
            barPaint.shader = LinearGradient(barRect.left, 0f, barRect.right, 0f, colors, null, Shader.TileMode.CLAMP)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(barRect, barSize / 2, barSize / 2, barPaint)
        thumbPaint.color = color
        if (vertical) {
            canvas.drawCircle(width / 2f, thumbRadius + position, thumbRadius, thumbPaint)
        } else {
            canvas.drawCircle(thumbRadius + position, height / 2f, thumbRadius, thumbPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                // If the view is shorter than the thumb, length is negative; it is clamped to 0 so
                // that coerceIn gets a valid range.
                position = ((if (vertical) event.y else event.x) - thumbRadius).coerceIn(0f, length.coerceAtLeast(0f))
                if (event.action == MotionEvent.ACTION_DOWN) seekListener?.onSeekStart()
                listener?.invoke(color)
                seekListener?.onColorChanged(color)
                if (event.action == MotionEvent.ACTION_UP) seekListener?.onSeekEnd()
                invalidate()
            }
        }
        // Returning true for every event keeps the whole gesture coming to this view.
        return true
    }
}
