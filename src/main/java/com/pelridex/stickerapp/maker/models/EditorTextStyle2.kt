/*
 * Holds the editable look of one text sticker layer: font, fill, border, label and shadow colors,
 * spacing, size, alignment and outline offsets, identified by id. Shadow blur, shadow offset and
 * degree are stored in internal units and exchanged with 0–100 slider values through paired
 * setters and getters that scale in opposite directions. setShadowStyle applies a named preset by
 * overwriting a subset of these fields, so any field a preset leaves alone keeps whatever the
 * caller set earlier.
 */
package com.pelridex.stickerapp.maker.models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.pelridex.stickerapp.R
import utils.ShadowStyle

data class EditorTextStyle2(val id: String, var text: String? = null) {

    private fun getColorModel(context: Context?, white: Int): ColorModel {
        TODO("Not yet implemented")
    }

    var textType: TextType = TextType.PLAIN
    var textFont: FontModel = FontModel(EditorFontStyle.NORMAL)
    var textColor: ColorModel = ColorModel(GradientDrawable.Orientation.LEFT_RIGHT, Color.parseColor("#FFFFFF"))
    var borderColor: ColorModel = ColorModel(ColorType.ONE, 255f, Color.parseColor("#000000"))
    var borderWidth: Float = 0f
    var hasShadow: Boolean = false
    /**
     * Stored on a 0–10 scale by setShadow; the starting 0.6 reads back as 6 from getShadowDegree.
     */
    private var shadow: Float = 0.6f
    val DEFAULT_SHADOW: Float = 0.6f
    private var shadow_y: Float = 0.6f
    /**
     * Kept at 0.1 rather than 0 so that value acts as the floor; degreeValue treats anything not
     * above 0.1 as 0.
     */
    private var degree: Float = 0.1f
    var char_spacing: Float = 0.01f
    var lineSpacing: Float = 1f
    var shadowColor: ColorModel = ColorModel(ColorType.ONE, 255f, Color.parseColor("#000000"))
    var isEmboss: Boolean = false
    var labelColor: ColorModel = ColorModel(ColorType.ONE, 255f, 0)
    var textSize: Float = 50f
    var align: Int = Gravity.CENTER
    var outlineX: Float = 0f
    var outlineY: Float = 0f

    /**
     * Only setShadowStyle changes this, and it records the style before applying that style's
     * preset.
     */
    var shadowStyle: ShadowStyle = ShadowStyle.PLAIN
        private set

    fun getShadow(): Float {
        return shadow
    }

    /**
     * Maps 0–100 progress to 0–10 with no clamp, e.g. 50 gives 5.0 and 1 gives 0.1.
     */
    fun setShadow(progress: Float) {
        val total = progress / 100.0
        shadow = (10.0 * total).toFloat()
    }

    fun getDegree(): Float {
        return if (degree == 0.0f) 0.1f else degree
    }

    /**
     * Progress 0 is stored as the 0.1 floor; otherwise progress maps onto 0–15, e.g. 100 gives
     * 15.0 and 1 gives 0.15.
     */
    fun setDegree(progress: Float) {
        degree = if (progress == 0.0f) 0.1f else (progress / 100.0 * 15.0).toFloat()
    }

    fun getCharSpacing(): Float {
        return char_spacing
    }

    fun setCharSpacing(charSpacing: Float) {
        char_spacing = charSpacing
    }

    /**
     * Inverse of setShadow, rounded to an int: a shadow of 5.0 returns 50, and zero or negative
     * shadow returns 0.
     */
    fun getShadowDegree(): Int {
        if (shadow > 0.0f) {
            return Math.round((shadow / 10.0f) * 100.0f)
        }
        return 0
    }

    /**
     * Inverse of setDegree: 15.0 gives 100 and 0.15 gives 1, while the 0.1 floor and anything
     * below it give 0.
     */
    val degreeValue: Int
        get() = if (getDegree() > 0.1f) Math.round((getDegree() / 15.0f) * 100.0f) else 0

    fun getShadow_y(): Float {
        return shadow_y
    }

    /**
     * Inverse of setShadow_y; presets pass progress above 100, so a stored 32.0 reads back as 320.
     */
    fun getShadowYDegree(): Int {
        if (getShadow_y() > 0.0f) {
            return Math.round((getShadow_y() / 10.0f) * 100.0f)
        }
        return 0
    }

    /**
     * Same unclamped 0–100 to 0–10 scaling as setShadow: 30 gives 3.0, 180 gives 18.0 and 320
     * gives 32.0.
     */
    fun setShadow_y(progress: Float) {
        shadow_y = ((10.0 * (progress / 100.0))).toFloat()
    }

    /**
     * Requires a non-null context for PLAIN and PLAIN_2, which resolve color resources directly;
     * styles without a branch only record shadowStyle.
     */
    fun setShadowStyle(shadowStyle: ShadowStyle, context: Context?) {
        this.shadowStyle = shadowStyle
        when (shadowStyle) {
            // Resets shadow geometry and every color: blur 0.1, offset 3.0, degree 15.0 and no
            // border.
            ShadowStyle.PLAIN -> {
                setShadow(1.0f)
                setShadow_y(30.0f)
                setDegree(100.0f)
                borderWidth = 0.0f
                shadowColor = ColorModel(ColorType.ONE, ContextCompat.getColor(context!!, R.color.text_shadow22))
                textColor = ColorModel(ColorType.ONE, ContextCompat.getColor(context, R.color.white))
                borderColor = ColorModel(ColorType.ONE, ContextCompat.getColor(context, R.color.black))
                labelColor=ColorModel(ColorType.ONE, 255f, 0)
            }
            // Same geometry as PLAIN, but only the shadow color is replaced, so the current text,
            // border and label colors are kept.
            ShadowStyle.PLAIN_2 -> {
                setShadow(1.0f)
                setShadow_y(30.0f)
                setDegree(100.0f)
                borderWidth = 0.0f
                shadowColor = ColorModel(ColorType.ONE, ContextCompat.getColor(context!!, R.color.text_shadow22))
            }
            // Large offset (18.0) and minimal degree (0.15) with an 8.0 border; the shadow color
            // is built last, after borderColor is assigned, so the two match.
            ShadowStyle.COMIC -> {
                setShadow(1.0f)
                setShadow_y(180.0f)
                setDegree(1.0f)
                borderWidth = 8.0f
                labelColor=ColorModel(ColorType.ONE, 255f, 0)
                borderColor = getColorModel(context, R.color.white)
                textFont = FontModel(EditorFontStyle.LILITA)
                textColor = getColorModel(context, R.color.black)
                shadowColor = ColorModel(borderColor.colorType, borderColor.colors.clone())
            }
            ShadowStyle.COMIC_2 -> {
                setShadow(1.0f)
                setShadow_y(320.0f)
                setDegree(1.0f)
                // A border whose first color is 0 (fully transparent in ARGB) falls back to black,
                // so the 32.0 border and the shadow taken from it can be seen.
                if (borderColor.colors[0] == 0) {
                    borderColor = ColorModel(
                        ColorType.ONE,
                        Color.BLACK
                    )
                }
                borderWidth = 32.0f
                // Built after the check so the shadow takes the possibly replaced border color.
                shadowColor = ColorModel(borderColor.colorType, borderColor.colors.clone())
            }
            // This preset and the three after it only swap the font and colors; shadow, offset,
            // degree and border width keep their prior values.
            ShadowStyle.INSANI -> {
                textFont = FontModel(EditorFontStyle.INSANIBU)
                labelColor=ColorModel(ColorType.ONE, 255f, 0)

                textColor = getColorModel(context, R.color.black)
            }
            ShadowStyle.CHUNK -> {
                textFont = FontModel(EditorFontStyle.CHUNk)
                borderColor = getColorModel(context, R.color.temp_1_c2)
                textColor = getColorModel(context, R.color.temp_1_c1)
                labelColor=ColorModel(ColorType.ONE, 255f, 0)
            }
            ShadowStyle.LOBSTER -> {
                textFont = FontModel(EditorFontStyle.LOBSTER)
                borderColor = getColorModel(context, R.color.temp_2_c1)


                textColor = getColorModel(context, R.color.white)
                labelColor=ColorModel(ColorType.ONE, 255f, 0)
            }
            ShadowStyle.OLD_PAPER -> {
                textFont = FontModel(EditorFontStyle.NotoSerif)
                borderColor = getColorModel(context, R.color.black)
                textColor = getColorModel(context, R.color.white)
                labelColor=ColorModel(GradientDrawable.Orientation.BL_TR,
                    intArrayOf(Color.parseColor("#9BEFE1"),Color.parseColor("#4925F4")))
            }
            else -> {

            }
        }
    }
}
