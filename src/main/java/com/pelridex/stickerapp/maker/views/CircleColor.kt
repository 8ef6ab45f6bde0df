/*
 * Draws a single filled circle in a colour supplied from outside, sized from the ColorSeekBar
 * styled attributes and centred vertically once the view's size is known. The constructor reads a
 * colour array, the thumb size and a margin. onSizeChanged fixes the centre line and builds a
 * horizontal gradient from the colour array. onDraw paints the circle with drawColor, and
 * setDataColor changes that colour and redraws the view.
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

import androidx.core.content.res.ResourcesCompat

import com.pelridex.stickerapp.R

class CircleColor(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    /**
     * Default palette, replaced when the styled attributes name a colour array resource.
     */
    private var colors = intArrayOf(
        Color.parseColor("#000000"),
        Color.parseColor("#FF5252"),
        Color.parseColor("#FFEB3B"),
        Color.parseColor("#00C853"),
        Color.parseColor("#00B0FF"),
        Color.parseColor("#D500F9"),
        Color.parseColor("#8D6E63")
    )

    private val leftInset = 30f
    private val rightInset = 30f
    private var radius = 0f
    private val rect = RectF()
    var thumbX =24f
    private val minSize = 16f

    private val gradientPaint = Paint()
    private val strokePaint = Paint()
    private val colorPaint = Paint()
    private val thumbPaint = Paint()

    var drawColor = ResourcesCompat.getColor(resources, R.color.fire_brick, null)

    private var centerY = 0f

    init {
        radius = 20f
        centerY = 30f
        ResourcesCompat.getColor(resources, R.color.fire_brick, null)

        // Attributes are read by index into the ColorSeekBar styleable, so the numbers 0 to 4 must
        // match the order of its entries.
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.ColorSeekBar)
        val arrayId = a.getResourceId(1, 0)

        if (arrayId != 0) {
            // In edit mode the array is read as strings and parsed. At runtime each entry is read
            // as a colour and falls back to black if it cannot be resolved.
            colors = if (isInEditMode) {
                resources.getStringArray(arrayId).map { Color.parseColor(it) }.toIntArray()
            } else {
                val ta = resources.obtainTypedArray(arrayId)
                IntArray(ta.length()) { index ->
                    ta.getColor(index, Color.BLACK)
                }.also {
                    ta.recycle()
                }
            }
        }

        val barHeight = a.getDimension(2, 8f)
        val thumbHeight =
            a.getDimension(0, 20f).toInt()
        val barMargin = a.getDimension(3, 4f)
        val barColor = a.getColor(4, Color.BLACK)
        a.recycle()

        gradientPaint.isAntiAlias = true
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.GRAY
        colorPaint.isAntiAlias = true
        colorPaint.color = barColor

        thumbPaint.isAntiAlias = true

        // With the defaults, a thumb height of 20 (never below minSize 16) plus a margin of 4
        // gives a radius of 24. That radius is also the circle's x centre, so the circle touches
        // the left edge.
        radius = thumbHeight.toFloat().coerceAtLeast(minSize) + barMargin
        // Before layout, height is 0; onSizeChanged later sets the real midline.
        centerY = (height / 2).toFloat()

    }


    /**
     * Matches drawColor only after onDraw has copied it into thumbPaint.
     */
    val color: Int
        get() = thumbPaint.color

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val endX = width - rightInset
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()


        rect.set(leftInset, top, endX, bottom)
        thumbPaint.color = drawColor
        // The centre sits 5 pixels below the view's midline.
        canvas?.drawCircle(radius , centerY+5, radius, thumbPaint)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerY = (h / 2).toFloat()
        // The gradient spans the full new width and clamps at its ends.
        val shader = LinearGradient(0f, 0f, w.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
        gradientPaint.shader = shader
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                // Keeps scrolling parents from taking over a drag in progress.
                parent.requestDisallowInterceptTouchEvent(true)
                thumbX = event.x 
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                invalidate()
            }
        }
        // Returning true for every action, including down, keeps the following move and up events
        // coming to this view.
        return true
    }

    fun setDataColor(dataColor: Int) {
        drawColor = dataColor
        invalidate()
        // A colour of zero is fully transparent, and the view is then removed from layout instead
        // of being drawn empty.
        if (dataColor == 0) {
            visibility = GONE
        }
    }


}
