/*
 * Draws a styled, editable text sticker as a custom Android view: a StaticLayout of the text, an
 * optional label background with a pointer, a chosen text effect, and, while selected, a frame
 * with close, edit and resize icons. EditorTextStyle supplies the text, font, size, colors,
 * alignment, spacing and effect; setTextStyle copies it in and updateLayout rebuilds the paint and
 * the layout from it. onMeasure sizes the view around that layout, may rebuild the layout
 * narrower, and creates the gradient helpers that the fill, label and border shaders come from.
 * onSizeChanged caches the final size that onDraw and drawTriangle read, and onDraw paints the
 * label, frame, text effect, icons and cross in that order.
 */
package com.pelridex.stickerapp.maker.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.ColorType
import com.pelridex.stickerapp.maker.models.EditorTextStyle
import com.pelridex.stickerapp.maker.models.TextType

import gradient.GradientHelper

import listener.OnTextEditorListener

import styles.ShadowStyle

import kotlin.math.min

/**
 * setTextStyle, drawTextWithShadowStyle, onDraw, onMeasure and onSizeChanged catch any exception
 * and print it, so a null style, layout or paint ends that call early, skipping whatever it had
 * not yet drawn or set, instead of crashing.
 */
class EditorTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var onTextEditorListener: OnTextEditorListener?
        get() = null
        set(onTextEditorListener) {}
    /**
     * Dash pattern for the center cross, built in updateLayout from the screen density.
     */
    var dashPath: DashPathEffect? = null
    private var text: String? = "This is some text."
    var maxTextSize = 40
    private var textPaint: TextPaint? = null
    /**
     * The layout that every text pass draws. updateLayout builds it at the widest line's width
     * plus circle_size, and onMeasure may replace it with a narrower one that wraps.
     */
    var mStaticLayout: StaticLayout? = null

    /**
     * Starts as a default style so that init can build a layout before any setTextStyle call; the
     * code dereferences it with !! throughout.
     */
    private var textStyle: EditorTextStyle? = EditorTextStyle()

    /**
     * Constant multiplier on the stroke width set in updateLayout; at 1.0 it leaves that width
     * unchanged.
     */
    private val strokeScale = 1.0f

    private var strokeWidth = 0f
    /**
     * Writing this field directly, which Java callers can do because of JvmField, skips the redraw
     * that setActive triggers.
     */
    @JvmField
    var active = false
    var curFont = 0
    private var borderLinearGradient: LinearGradient? = null
    private var textLinearGradient: LinearGradient? = null
    private var labelLinearGradient: LinearGradient? = null
    /**
     * Half of circle_size. It is the inset from each view edge to the selection frame, whose
     * corners hold the icon circles, and the text passes shift right by it.
     */
    var half_circle = 0
    var rectPaint: Paint = Paint()
    var closeIconPaint: Paint = Paint()
    var iconPaint: Paint = Paint()
    /**
     * Diameter in pixels of the corner icon circles; every updateLayout call replaces this default
     * with a dimension resource.
     */
    var circle_size = 63
    var crossPaint: Paint = Paint()
    var crossPath: Path = Path()
    private var showCross = false
    private var viewWidth = 0
    private var viewHeight = 0
    private var miniIconSize = 0
    /**
     * Factor applied to the corner icons about their corners, set by setScale as the inverse of
     * the factor it is given.
     */
    private var scale = 1.0f
    var iconMatrix: Matrix = Matrix()
    /**
     * The gradient helpers are created in onMeasure. Until the first measure pass they are null,
     * the linear gradients stay null and the shader getters return null, so solid colors are used.
     */
    private var textGradient: GradientHelper? = null
    private var labelGradient: GradientHelper? = null
    private var borderGradient: GradientHelper? = null

    fun getTextStyle(): EditorTextStyle? = textStyle

    /**
     * Replaces the style and text, rebuilds the paint and layout, and redraws. The view is not
     * asked to re-measure here, so its size and gradient helpers change only on the next measure
     * pass. An exception is printed and keeps whatever fields were set before it.
     */
    fun setTextStyle(format: EditorTextStyle) {
        try {
            textStyle = format
            text = format.text.toString()
            updateLayout()
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Redraws only when the selection state actually changes.
     */
    fun setActive(active: Boolean) {
        if (this.active != active) {
            this.active = active
            invalidate()
        }
    }

    /**
     * Stores the flag and redraws only when it differs from the previous value.
     */
    fun setShowCross(showCross: Boolean) {
        val unchanged = this.showCross == showCross
        this.showCross = showCross
        if (!unchanged) {
            invalidate()
        }
    }

    /**
     * Stores the reciprocal, so a factor of 2 draws the icons at 0.5 size, and a factor of 0 gives
     * an infinite float instead of an error. Nothing is redrawn until the next draw.
     */
    fun setScale(scaleFactor: Float) {
        scale = 1f / scaleFactor
    }

    /**
     * Draws a stroked copy 2dp down and stretched 2% taller with a 4dp stroke, then draws the fill
     * only 1dp down, so the stroke shows beneath the fill as depth. Each pass has its own save and
     * restore, so the translations do not stack.
     */
    fun drawText3d(canvas: Canvas) {
        canvas.save()
        val dpRatio =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, resources.displayMetrics)
        canvas.translate(
            (paddingLeft + half_circle).toFloat(),
            paddingTop + dpRatio
        )
        textPaint!!.strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, resources.displayMetrics)
        canvas.scale(1f, 1.02f)
        strokeText(canvas, textPaint)
        canvas.restore()
        canvas.save()
        val dpRatios =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, resources.displayMetrics)
        canvas.translate(
            (paddingLeft + half_circle).toFloat(),
            paddingTop + dpRatios
        )
        fillText(canvas, textPaint)
        canvas.restore()
    }

    fun drawRainbowText(canvas: Canvas) {
        val colors = intArrayOf(
            R.color.colored7,
            R.color.colored6,
            R.color.colored5,
            R.color.colored4,
            R.color.colored3,
            R.color.colored2,
            R.color.colored1
        )
        val dpRatio =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, resources.displayMetrics)
        val y =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, resources.displayMetrics)
        canvas.save()
        textPaint!!.clearShadowLayer()
        textPaint!!.setShader(null)
        canvas.translate(
            (paddingStart + half_circle).toFloat(),
            paddingTop + dpRatio
        )
        // Draws seven flat copies, each y higher than the last, then the real fill on top. At
        // density 2, dpRatio is 8 px and y is 3 px, so the copies sit at 8, 5, 2, -1, -4, -7 and
        // -10 px from paddingTop and the final fill at -13 px, above all of them.
        var i = 0
        while (i < 7) {
            // Each copy draws with the layout's own paint, which this local name shadows the field
            // for; the final fillText is passed the field paint.
            val staticLayout1 = mStaticLayout!!
            val textPaint = staticLayout1.paint
            fillTextWithColor(canvas, textPaint, ContextCompat.getColor(context, colors[i]))
            canvas.translate(0f, -y)
            i++
        }
        fillText(canvas, textPaint)
        canvas.restore()
    }

    /**
     * Fills the text in the first border color 3dp down, moves up 2.5dp and fills it in the first
     * text color, then strokes a 1dp outline over it. The border color shows as a 2.5dp edge below
     * the text.
     */
    fun drawBorderedText(canvas: Canvas) {
        val dpRatio =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, resources.displayMetrics)
        val dp2Ratio =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, resources.displayMetrics)
        canvas.save()
        textPaint!!.setShader(null)
        canvas.translate(
            (paddingStart + half_circle).toFloat(),
            paddingTop + dpRatio
        )
        fillTextWithColor(
            canvas,
            mStaticLayout!!.paint, textStyle!!.borderColor.colors[0]
        )
        canvas.translate(
            0f,
            -TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2.5f,
                resources.displayMetrics
            )
        )
        fillTextWithColor(
            canvas,
            mStaticLayout!!.paint, textStyle!!.textColor.colors[0]
        )
        mStaticLayout!!.paint.strokeWidth = dp2Ratio
        strokeText(canvas, mStaticLayout!!.paint)
        canvas.restore()
    }

    /**
     * Draws the text once in the border color with a 4dp shadow layer and no offset, which gives a
     * glow around it, then fills the text over that glow.
     */
    fun drawShadowText(canvas: Canvas) {
        val shadowRadius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, resources.displayMetrics)
        val shadowRadius2 =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, resources.displayMetrics)
        canvas.save()
        textPaint!!.clearShadowLayer()
        textPaint!!.setShader(null)
        textPaint!!.setMaskFilter(null)
        textPaint!!.setStyle(Paint.Style.FILL)
        textPaint!!.setShadowLayer(shadowRadius2, 0f, 0f, textStyle!!.borderColor.colors[0])
        textPaint!!.setColor(textStyle!!.borderColor.colors[0])
        drawLayout(canvas)
        canvas.restore()
        canvas.save()
        canvas.translate(
            (paddingStart + half_circle).toFloat(),
            paddingTop.toFloat()
        )
        fillText(canvas, textPaint)
        canvas.restore()
    }

    /**
     * Sets only the style, color and shader. The stroke width is whatever the caller set before,
     * so every caller sets it first. When the border uses a gradient, the shader replaces the flat
     * border color.
     */
    fun strokeText(canvas: Canvas, textPaint: TextPaint?) {
        textPaint!!.clearShadowLayer()
        textPaint.setMaskFilter(null)
        textPaint.setStyle(Paint.Style.STROKE)
        textPaint.setColor(textStyle!!.borderColor.colors[0])
        textPaint.setShader(borderFormatShader)
        mStaticLayout!!.draw(canvas)
    }

    /**
     * Refreshes the text gradient, draws a soft shadow pass for the three simple effects, then
     * picks the pass that matches textStyle.shadowStyle. If the refresh block throws, nothing is
     * drawn. A later exception stops only the passes that remain.
     */
    fun drawTextWithShadowStyle(canvas: Canvas) {
        val plain = ShadowStyle.PLAIN
        val canceltext = ShadowStyle.CANCEL
        val outlined = ShadowStyle.OUTLINE
        try {
            // The text gradient is rebuilt on every draw, so color or alpha changes in the style
            // show without a new measure pass.
            if (textGradient != null) {
                textGradient!!.updateColors(textStyle!!.textColor.colors, textStyle!!.textColor.alpha)
                textLinearGradient = textGradient!!.createGradient(textStyle!!.textColor.orientation)
            }
            val lineBounds = Rect()
            mStaticLayout!!.getLineBounds(0, lineBounds)
            val x = viewWidth / 2 - textPaint!!.measureText(text) / 2
            val y = viewHeight / 2 - (textPaint!!.descent() + textPaint!!.ascent()) / 2
            val shadowStyle1 = textStyle!!.shadowStyle
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // The shadow pass fills the text in a transparent color with a shadow layer, so only
            // the offset shadow appears. At density 3 the radius is 12.5 truncated to 12 px and
            // the vertical offset is 6.5 truncated to 6 px.
            if (textStyle!!.shadowStyle == plain || textStyle!!.shadowStyle == outlined || textStyle!!.shadowStyle == canceltext) {
                canvas.save()
                textPaint!!.clearShadowLayer()
                textPaint!!.setStrokeWidth(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        5.0f,
                        resources.displayMetrics
                    )
                )
                textPaint!!.setShadowLayer(
                    ((4.0f * resources.displayMetrics.density) + 0.5f).toInt()
                        .toFloat(),
                    0.0f,
                    ((2.0f * resources.displayMetrics.density) + 0.5f).toInt()
                        .toFloat(),
                    0x33000000
                )
                textPaint!!.setShader(null)
                textPaint!!.setStyle(Paint.Style.FILL)
                textPaint!!.setColor(Color.TRANSPARENT)
                drawLayout(canvas)
                canvas.restore()
            }
            // PLAIN and CANCEL both draw the same plain fill over the shadow pass.
            if (textStyle!!.shadowStyle == plain) {
                canvas.save()
                canvas.translate(
                    (paddingLeft + half_circle).toFloat(),
                    paddingTop.toFloat()
                )
                fillText(canvas, textPaint)
                canvas.restore()
            } else if (textStyle!!.shadowStyle == canceltext) {
                canvas.save()
                canvas.translate(
                    (paddingLeft + half_circle).toFloat(),
                    paddingTop.toFloat()
                )
                fillText(canvas, textPaint)
                canvas.restore()
            } else if (textStyle!!.shadowStyle == outlined) {
                canvas.save()
                canvas.translate(
                    (paddingLeft + half_circle).toFloat(),
                    paddingTop.toFloat()
                )
                textPaint!!.strokeWidth =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        2.0f,
                        resources.displayMetrics
                    )
                // The order decides which lies on top. For the freehand font the fill covers the
                // inner half of the centered stroke; for other fonts the whole 2dp stroke is drawn
                // over the fill.
                if (textStyle!!.textFont.fontStyle.fontId == R.font.freehand) {
                    strokeText(canvas, textPaint)
                    fillText(canvas, textPaint)
                } else {
                    fillText(canvas, textPaint)
                    strokeText(canvas, textPaint)
                }
                canvas.restore()
            } else if (textStyle!!.shadowStyle === ShadowStyle.TEXT_3D) {
                drawText3d(canvas)
            } else if (textStyle!!.shadowStyle === ShadowStyle.STYLE_1) {
                drawRainbowText(canvas)
            } else if (textStyle!!.shadowStyle === ShadowStyle.STYLE_2) {
                drawBorderedText(canvas)
            } else if (textStyle!!.shadowStyle === ShadowStyle.STYLE_3) {
                drawShadowText(canvas)
            } else if (textStyle!!.shadowStyle === ShadowStyle.STYLE_4) {
                try {
                    canvas.save()
                    canvas.translate(
                        (paddingLeft + half_circle).toFloat(),
                        paddingTop.toFloat()
                    )
                    fillText(canvas, textPaint)
                    canvas.restore()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (textStyle!!.shadowStyle === ShadowStyle.CUSTOM) {
                canvas.save()
                canvas.translate(
                    (paddingLeft + half_circle).toFloat(),
                    paddingTop.toFloat()
                )
                // The border is stroked only for a positive borderWidth. The stroke uses the
                // chosen borderWidth in dp, set here because strokeText does not set one.
                if (textStyle!!.getBorderWidth() > 0f) {
                    textPaint!!.strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        textStyle!!.getBorderWidth(),
                        resources.displayMetrics
                    )
                    strokeText(canvas, textPaint)
                }
                fillText(canvas, textPaint)
                canvas.restore()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * setColor resets the alpha to the color's own alpha, so setAlpha must follow it for
     * textColor.alpha, rounded to an Int in 0 to 255, to apply. When a text gradient is active,
     * formatShader replaces the color with it.
     */
    fun fillText(canvas: Canvas, textPaint: TextPaint?) {
        textPaint!!.clearShadowLayer()
        textPaint.setStyle(Paint.Style.FILL)
        textPaint.setColor(textStyle!!.textColor.colors[0])
        textPaint.setShader(formatShader)
        textPaint.setAlpha(Math.round(textStyle!!.textColor.alpha.toFloat()))
        mStaticLayout!!.draw(canvas)
    }

    /**
     * Works like fillText but uses a fixed color and no shader, so each layered copy is a flat
     * color at the text's alpha.
     */
    fun fillTextWithColor(canvas: Canvas, textPaint: TextPaint, color: Int) {
        textPaint.clearShadowLayer()
        textPaint.setStyle(Paint.Style.FILL)
        textPaint.setColor(color)
        textPaint.setShader(null)
        textPaint.setAlpha(Math.round(textStyle!!.textColor.alpha.toFloat()))
        mStaticLayout!!.draw(canvas)
    }

    /**
     * Draws the layout with whatever the paint currently holds, at the same offset as the other
     * passes, and restores the canvas afterwards.
     */
    fun drawLayout(canvas: Canvas) {
        canvas.save()
        canvas.translate(
            (paddingLeft + half_circle).toFloat(),
            paddingTop.toFloat()
        )
        mStaticLayout!!.draw(canvas)
        canvas.restore()
    }

    /**
     * Builds the label's pointer, a triangle whose apex touches the bottom of the view. With
     * viewHeight 220 and a rect height of 141.3, areaHeight is 79 and the half-base is 39 after
     * integer division, so the base is 78 px wide. When the label alpha is not 255, both base
     * corners sit one stroke width lower.
     */
    private fun drawTriangle(canvas: Canvas, paint: Paint, rect: RectF) {
        val areaHeight = viewHeight - rect.height().toInt()
        val mPath = Path()
        val triangleHalfBase = (areaHeight / 2).toFloat()
        mPath.moveTo(
            rect.centerX() - triangleHalfBase,
            rect.bottom + if (textStyle!!.labelColor.alpha == 255) 0f else paint.strokeWidth
        )
        mPath.lineTo(rect.centerX(), viewHeight.toFloat())
        mPath.lineTo(
            rect.centerX() + triangleHalfBase,
            rect.bottom + if (textStyle!!.labelColor.alpha != 255) paint.strokeWidth else 0f
        )
        mPath.close()
        canvas.drawPath(mPath, paint)
    }

    /**
     * Rebuilds the paint and layout from textStyle and text; it runs from init and setTextStyle.
     * The view size and gradients match the new layout only after onMeasure runs again.
     */
    fun updateLayout() {
        // A new paint is made on each call, so settings that draw passes left on the old paint do
        // not carry over.
        textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        // The text size is in sp, so it follows the font scale; a size of 40 at density 2 with
        // font scale 1 gives 80 px.
        val dpRatio = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            textStyle!!.textSize,
            resources.displayMetrics
        )
        textPaint!!.setTextSize(dpRatio)
        textPaint!!.setAlpha(Math.round(textStyle!!.textColor.alpha.toFloat()))
        scaleX
        circle_size =
            context.resources.getDimensionPixelSize(R.dimen.editor_icon_circle)
        miniIconSize =
            context.resources.getDimensionPixelSize(R.dimen.editor_mini_icon_size)
        half_circle = circle_size / 2
        val border =
            context.resources.getDimensionPixelSize(R.dimen.editor_border)
        if (textStyle != null) {
            val newTypeface = ResourcesCompat.getFont(context, textStyle!!.textFont.fontStyle.fontId)
            textPaint!!.setTypeface(newTypeface)
        } else {
            val newTypeface = ResourcesCompat.getFont(context, R.font.luck)
            textPaint!!.setTypeface(newTypeface)
        }
        val density = resources.displayMetrics.density
        val strokeDensity = resources.displayMetrics.density
        textStyle!!.getBorderWidth()

        // A 9dp stroke plus 0.5, which is 27.5 px at density 3. Every pass that strokes sets its
        // own width first.
        strokeWidth = (resources.displayMetrics.density * 9.0f) + 0.5f

        textPaint!!.setStrokeWidth(strokeWidth * strokeScale)
        textPaint!!.setMaskFilter(null)
        textPaint!!.setShader(formatShader)
        textPaint!!.setStyle(Paint.Style.STROKE)
        textPaint!!.setLetterSpacing(textStyle!!.getCharSpacing())
        // widest line decides the layout width
        val textWidth = if (text!!.contains("\n")) {
            var fakeTextWidth = 0
            for (text1 in text!!.split("\n").toTypedArray()) {
                val measuredWidth = textPaint!!.measureText(text1).toInt()
                if (measuredWidth > fakeTextWidth) {
                    fakeTextWidth = measuredWidth
                }
            }
            fakeTextWidth
        } else {
            textPaint!!.measureText(text).toInt()
        }

        // The layout is circle_size wider than the widest line. API 23 and up use the builder and
        // older versions the deprecated constructor; both use lineSpacing as the spacing
        // multiplier with no added spacing.
        mStaticLayout =
            if (Build.VERSION.SDK_INT >= 23) StaticLayout.Builder.obtain(
                        text!!, 0,
                        text!!.length,
                        textPaint!!,
                        textWidth + circle_size
                    ).setAlignment(textFormatAlign)
                .setLineSpacing(0f,
                textStyle!!.lineSpacing
            ).build() else StaticLayout(
                text,
                textPaint,
                textWidth + circle_size,
                textFormatAlign,
                textStyle!!.lineSpacing,
                0.0f, true
            )
        // The close icon's circle is solid red; the edit and resize circles use iconPaint.
        closeIconPaint.setColor(Color.RED)
        closeIconPaint.setAntiAlias(true)
        closeIconPaint.setStyle(Paint.Style.FILL)
        iconPaint.setAntiAlias(true)
        iconPaint.setStyle(Paint.Style.FILL)
        // The cross lines use round caps and joins and are 2 px wide; onDraw sets their color and
        // dash pattern.
        crossPaint.setStrokeCap(Paint.Cap.ROUND)
        crossPaint.setAntiAlias(true)
        crossPaint.setStyle(Paint.Style.STROKE)
        crossPaint.setDither(true)
        crossPaint.setStrokeWidth(2f)
        crossPaint.setStrokeJoin(Paint.Join.ROUND)
        crossPaint.setAlpha(100)
        // Dash and gap lengths follow the screen dpi: at 480 dpi the dashes are about 8.6 px and
        // the gaps about 14.1 px.
        val intervals = floatArrayOf(
            context.resources.displayMetrics.densityDpi / 56f,
            context.resources.displayMetrics.densityDpi / 34f
        )
        dashPath = DashPathEffect(intervals, 0f)
    }

    /**
     * Draws the label background, the selection frame, the text effect, the three icons and the
     * cross in that order, so each later item covers the earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            rectPaint.setAntiAlias(true)
            rectPaint.setColor(textStyle!!.labelColor.colors[0])
            rectPaint.setStrokeCap(Paint.Cap.ROUND)
            rectPaint.setStrokeJoin(Paint.Join.ROUND)
            rectPaint.setAlpha(Math.round(textStyle!!.labelColor.alpha.toFloat()))
            rectPaint.setStyle(Paint.Style.FILL_AND_STROKE)
            // The label and border gradients are refreshed on each draw, so style changes show
            // without a new measure pass; the label gradient then becomes the label shader.
            if (labelGradient != null) {
                labelGradient!!.updateColors(textStyle!!.labelColor.colors, textStyle!!.labelColor.alpha)
                labelLinearGradient = labelGradient!!.createGradient(textStyle!!.labelColor.orientation)
            }
            if (borderGradient != null) {
                borderGradient!!.colors = textStyle!!.borderColor.colors
                borderLinearGradient = borderGradient!!.createGradient(textStyle!!.borderColor.orientation)
            }
            rectPaint.setShader(labelFormatShader)
            // The selection frame, inset half a circle from each edge, so the icon circles
            // centered on its corners stay inside the view.
            val border = RectF(
                circle_size / 2f,
                circle_size / 2f,
                viewWidth.toFloat() - circle_size / 2,
                viewHeight - circle_size / 2f
            )
            // The label is skipped when its first color is fully transparent. Otherwise it is a
            // rectangle with 8dp corners, inset a further 0.5dp from the frame.
            if (textStyle!!.labelColor.colors[0] != Color.TRANSPARENT) {
                val shadowRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0.5f,
                    resources.displayMetrics
                )
                val shadowRadius2 = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    resources.displayMetrics
                )
                // For STYLE_4 the label is shortened by 10% of the frame height, which leaves room
                // for the pointer. With viewHeight 220 and circle_size 63 the frame is 157 px
                // tall, so 15.7 px is cut.
                val newHeight =
                    if (textStyle!!.shadowStyle === ShadowStyle.STYLE_4) (border.height() * 0.10).toFloat() else 0f
                canvas.drawRoundRect(
                    half_circle + shadowRadius,
                    half_circle + shadowRadius,
                    viewWidth - half_circle - shadowRadius,
                    viewHeight - newHeight - half_circle - shadowRadius,
                    shadowRadius2,
                    shadowRadius2,
                    rectPaint
                )
                if (textStyle!!.shadowStyle === ShadowStyle.STYLE_4) drawTriangle(
                    canvas,
                    rectPaint,
                    (RectF(
                        circle_size / 2f,
                        circle_size / 2f,
                        viewWidth.toFloat() - circle_size / 2,
                        viewHeight - newHeight - circle_size / 2f
                    ))
                )
            }
            // The frame outline is drawn before the text, so the text covers it.
            if (active) {
                rectPaint.setShader(null)
                rectPaint.setColor(ContextCompat.getColor(context, R.color.iconColor))
                rectPaint.setStyle(Paint.Style.STROKE)
                rectPaint.setStrokeWidth(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        0.5f,
                        resources.displayMetrics
                    )
                )
                canvas.drawRect(
                    circle_size / 2f,
                    circle_size / 2f,
                    viewWidth.toFloat() - circle_size / 2,
                    viewHeight - circle_size / 2f, rectPaint
                )
            }

            drawTextWithShadowStyle(canvas)

            // The icons are drawn after the text so they stay on top. Each icon is scaled by scale
            // about the corner it sits on, inside its own save and restore, so only that icon is
            // affected.
            if (active) {
                iconPaint.setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.editorCircleColor
                    )
                )
                iconPaint.setAlpha(155)
                try {

                    // close button
                    iconMatrix.reset()
                    iconMatrix.postScale(
                        scale,
                        scale,
                        half_circle.toFloat(),
                        half_circle.toFloat()
                    )
                    canvas.save()
                    canvas.concat(iconMatrix)
                    // This circle uses closeIconPaint, the red one. The alpha of 155 on iconPaint
                    // applies only to the edit and resize circles.
                    canvas.drawCircle(
                        border.left,
                        border.top,
                        half_circle.toFloat(),
                        closeIconPaint
                    )
                    try {
                        // Each bitmap is centered on its corner by offsetting it by half of
                        // miniIconSize. A failed close-bitmap draw is caught on its own, so the
                        // edit and resize icons still draw.
                        canvas.drawBitmap(
                            closeBitmap,
                            border.left - (miniIconSize / 2).toFloat(),
                            border.top - (miniIconSize / 2).toFloat(),
                            null
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    canvas.restore()

                    // edit button
                    iconPaint.setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.editorCircleColor
                        )
                    )
                    iconMatrix.reset()
                    iconMatrix.postScale(
                        scale,
                        scale,
                        half_circle.toFloat(),
                        (viewHeight - half_circle).toFloat()
                    )
                    canvas.save()
                    canvas.concat(iconMatrix)
                    canvas.drawCircle(
                        border.left,
                        border.bottom, half_circle.toFloat(), iconPaint
                    )
                    canvas.drawBitmap(
                        editBitmap,
                        border.left - (miniIconSize / 2).toFloat(),
                        border.bottom - (miniIconSize / 2),
                        null
                    )
                    canvas.restore()

                    iconMatrix.reset()
                    iconMatrix.postScale(
                        scale,
                        scale,
                        (viewWidth - half_circle).toFloat(),
                        (viewHeight - half_circle).toFloat()
                    )
                    canvas.save()
                    canvas.concat(iconMatrix)
                    canvas.drawCircle(
                        border.right,
                        border.bottom,
                        half_circle.toFloat(),
                        iconPaint
                    )
                    canvas.drawBitmap(
                        resizeBitmap,
                        border.right - (miniIconSize / 2).toFloat(),
                        border.bottom - (miniIconSize / 2).toFloat(),
                        null
                    )
                    canvas.restore()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A dashed red cross through the center spans the middle half of each axis. For a 400
            // by 200 view, the horizontal line runs from x 100 to 300 at y 100, and the vertical
            // line from y 50 to 150 at x 200. Each quadTo has its control point on its start
            // point, so each segment is straight.
            if (showCross) {
                crossPaint.setColor(Color.WHITE)
                val _4w = viewWidth / 4
                val _4h = viewHeight / 4
                crossPath.reset()
                crossPath.moveTo(_4w.toFloat(), (viewHeight / 2).toFloat())
                crossPath.quadTo(
                    _4w.toFloat(),
                    (viewHeight / 2).toFloat(),
                    (_4w * 3).toFloat(),
                    (viewHeight / 2).toFloat()
                )
                crossPath.moveTo((viewWidth / 2).toFloat(), _4h.toFloat())
                crossPath.quadTo(
                    (viewWidth / 2).toFloat(),
                    _4h.toFloat(),
                    (viewWidth / 2).toFloat(),
                    (_4h * 3).toFloat()
                )
                crossPaint.setPathEffect(null)
                crossPaint.setColor(Color.RED)
                crossPaint.setPathEffect(dashPath)
                canvas.drawPath(crossPath, crossPaint)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sizes the view to fit the layout plus padding and circle_size, and keeps the given size for
     * EXACTLY. It then sizes the gradients to the result. The measured size is set only when
     * nothing throws.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            var width = widthSize
            if (widthMode != MeasureSpec.EXACTLY) {
                // The layout width already includes one circle_size and another is added here.
                // Without padding, a 200 px text gives a 263 px layout and a 326 px view.
                width = mStaticLayout!!.width + paddingLeft + paddingRight + circle_size
                // When the wrapped width exceeds the AT_MOST limit, the layout is rebuilt narrower
                // so it wraps, and the view takes the full limit. For example, with a limit
                // of 500, no padding, a circle_size of 63 and a layout of 600, the result is 663 >
                // 500, so the layout width becomes 437 and the view width 500.
                if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
                    width = widthSize - paddingLeft - paddingRight - circle_size
                    mStaticLayout =
                        if (Build.VERSION.SDK_INT >= 23) StaticLayout.Builder.obtain(
                                    text!!, 0,
                                    text!!.length,
                                    textPaint!!,
                                    width
                                ).setAlignment(textFormatAlign)
                            .setLineSpacing(0f,
                            textStyle!!.lineSpacing
                        ).build() else StaticLayout(
                            text,
                            textPaint,
                            width,
                            textFormatAlign,
                            textStyle!!.lineSpacing,
                            0.0f,
                            true
                        )
                    width = widthSize
                }
            }
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            var height = heightSize
            if (heightMode != MeasureSpec.EXACTLY) {
                // The height is the layout height plus vertical padding, clamped to the AT_MOST
                // limit.
                height = mStaticLayout!!.height + paddingTop + paddingBottom
                if (heightMode == MeasureSpec.AT_MOST) {
                    height = min(height, heightSize)
                }
            }
            // The text and border gradients span the layout, and the label gradient spans the view
            // minus half a circle.
            val pointText = Point(mStaticLayout!!.width, mStaticLayout!!.height)
            val pointWidget = Point(width - half_circle, height - half_circle)
            textGradient = GradientHelper(pointText, textStyle!!.textColor.colors)
            labelGradient = GradientHelper(pointWidget, textStyle!!.labelColor.colors)
            borderGradient = GradientHelper(pointText, textStyle!!.borderColor.colors)
            textGradient!!.size = pointText
            labelGradient!!.size = pointWidget
            borderGradient!!.size = pointText
            labelGradient!!.updateColors(textStyle!!.labelColor.colors, textStyle!!.labelColor.alpha)
            textGradient!!.updateColors(textStyle!!.textColor.colors, textStyle!!.textColor.alpha)
            borderGradient!!.colors = textStyle!!.borderColor.colors
            textLinearGradient = textGradient!!.createGradient(textStyle!!.textColor.orientation)
            labelLinearGradient = labelGradient!!.createGradient(textStyle!!.labelColor.orientation)
            borderLinearGradient = labelGradient!!.createGradient(textStyle!!.borderColor.orientation)
            // STYLE_4 adds 10% to the height for the pointer, so a height of 200 becomes 220.
            if (textStyle!!.shadowStyle === ShadowStyle.STYLE_4)
                setMeasuredDimension(
                    width,
                    (((height + 0.10 * height).toInt()))
                ) else setMeasuredDimension(width, height)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Caches the final size for onDraw and drawTriangle. Both values stay 0 until the first
     * layout, so any drawing before then uses zero-sized geometry.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        try {
            viewWidth = width
            viewHeight = height
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps textStyle.align to a layout alignment. Gravity.CENTER gives centered, and START or END
     * combined with CENTER_VERTICAL gives normal or opposite. Any other value, including START
     * alone, falls back to centered.
     */
    private val textFormatAlign: Layout.Alignment
        private get() {
            if (textStyle != null) {
                if (textStyle!!.align == Gravity.CENTER) {
                    return Layout.Alignment.ALIGN_CENTER
                } else if (textStyle!!.align == (Gravity.START or Gravity.CENTER_VERTICAL)) {
                    return Layout.Alignment.ALIGN_NORMAL
                } else if (textStyle!!.align == (Gravity.END or Gravity.CENTER_VERTICAL)) {
                    return Layout.Alignment.ALIGN_OPPOSITE
                }
            }
            return Layout.Alignment.ALIGN_CENTER
        }

    val textType: TextType
        get() = textStyle!!.textType
    /**
     * Returns the text gradient only when the color type is not ONE and a gradient exists.
     * Otherwise it returns null, so the paint's solid color shows. The label and border getters
     * below follow the same rule.
     */
    private val formatShader: Shader?
        private get() {
            if (textStyle!!.textColor.colorType != ColorType.ONE) {
                if (textLinearGradient != null) {
                    return textLinearGradient
                }
            }
            return null
        }
    private val labelFormatShader: Shader?
        private get() {
            if (textStyle!!.labelColor.colorType != ColorType.ONE) {
                if (labelLinearGradient != null) {
                    return labelLinearGradient
                }
            }
            return null
        }
    private val borderFormatShader: Shader?
        private get() {
            if (textStyle!!.borderColor.colorType != ColorType.ONE) {
                if (borderLinearGradient != null) {
                    return borderLinearGradient
                }
            }
            return null
        }
    private val rightSize: Float
        private get() {
            textPaint!!.setTextSize(
                (maxTextSize * context.resources.displayMetrics.density + 0.5f).toInt().toFloat()
            )
            val textSize = textPaint!!.measureText(text)
            return if (textSize < viewWidth) maxTextSize.toFloat() else maxTextSize * viewWidth / textSize
        }

    private val textShader: Shader
        private get() = BitmapShader(
            BitmapFactory.decodeResource(resources, R.drawable.tex3),
            Shader.TileMode.REPEAT, Shader.TileMode.REPEAT
        )

    companion object {
        // Renders a drawable at its intrinsic size into an ARGB_8888 bitmap. A missing resource
        // throws from the !!, and a drawable without an intrinsic size reports -1, which
        // createBitmap rejects.
        fun drawableToBitmap(context: Context, drawableRes: Int): Bitmap {
            val drawable = ContextCompat.getDrawable(context, drawableRes)
            val bitmap = Bitmap.createBitmap(
                drawable!!.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }

    /**
     * The three icon bitmaps are rendered once per view at construction and reused on every draw.
     */
    private val closeBitmap = drawableToBitmap(getContext(), R.drawable.close2)
    private val editBitmap =
        drawableToBitmap(getContext(), R.drawable.ic_edit_white_18dp)
    private val resizeBitmap =
        drawableToBitmap(getContext(), R.drawable.unfold_more_horizontal)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs after
     * the paints and bitmaps above exist. It builds the first layout from the default style.
     */
    init {
        updateLayout()
    }
}
