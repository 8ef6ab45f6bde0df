/*
 * Holds the editable properties of one text sticker layer: content, font, size, alignment,
 * spacing, colours for text, shadow, border and label, and shadow and outline geometry. Several
 * numeric properties are kept on an internal scale and converted to and from 0..100 slider values
 * by paired setters and getters, so callers should read them through those getters. setShadowStyle
 * applies a preset by overwriting a subset of the properties, and most presets need a non-null
 * Context to resolve colour resources. Being Serializable, a whole style can be stored or passed
 * as one object.
 */
package com.pelridex.stickerapp.maker.models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.pelridex.stickerapp.R
import androidx.core.content.ContextCompat
import java.io.Serializable
import java.util.UUID
import styles.ShadowStyle

class EditorTextStyle : Serializable {
    public var text: String? = null
     var textType: TextType = TextType.PLAIN
    var textColor: ColorModel = ColorModel(
        GradientDrawable.Orientation.LEFT_RIGHT,
        Color.parseColor("#FFFFFF")
    )
    public var textSize: Float = 50f
    var align: Int = 17
    var textFont: FontModel = FontModel(EditorFontStyle.NORMAL)
    public var shadowColor: ColorModel = ColorModel(
        ColorType.ONE,
        255f,
        Color.parseColor("#000000")
    )
    public var borderColor: ColorModel = ColorModel(
        ColorType.ONE,
        255f,
        Color.parseColor("#000000")
    )
    public var labelColor: ColorModel = ColorModel(
        ColorType.ONE,
        255f,
        Color.TRANSPARENT
    )
    // Stored as a third of the width exposed through getBorderWidth/setBorderWidth.
    private var borderWidth = 0f
    public var isEmboss = false
    public var lineSpacing = 1f
    public var hasShadow = false
    // Setters map a 0..100 slider value onto a 0..10 range.
    public var shadow_y = .6f
        set(value) {
            // The .6f initializer is stored as is because initializers do not run the setter; a
            // slider value of 30 becomes 30 / 100 * 10 = 3.
            val i = value / 100.0
            field = (i * 10).toFloat()
        }
    /**
     * Same scaling as shadow_y, so passing 1.0f stores 0.1, which getShadowDegree reports back as
     * round(0.1 / 10 * 100) = 1.
     */
    public var shadow = .6f
        set(value) {
            val i = value / 100.0
            field = (i * 10).toFloat()
        }
    public var char_spacing = .01f
    /**
     * Internal 0..15 value; read it through getDegree or getDegreeValue rather than directly.
     */
    private var degree = .1f
    public var outlineX = 0f
    public var outlineY = 0f
    val DEFAULT_SHADOW = 0.6f
    /**
     * Changed only by setShadowStyle, which records the preset before applying its values.
     */
    var shadowStyle: ShadowStyle = ShadowStyle.PLAIN
        private set


    // Maps a 0..100 slider value onto 0..15; zero falls back to 0.1.
    public fun setDegree(degree: Float) {
        if (degree == 0f) {
            this.degree = .1f
        } else {
            this.degree = (degree.toDouble() / 100 * 15).toFloat()
        }
    }

    /**
     * A stored zero is reported as 0.1, the same floor setDegree uses, so callers never receive
     * zero.
     */
    public fun getDegree(): Float {
        if (degree == 0f) {
            return .1f
        }
        return degree
    }



    /**
     * Both gradient stops use the same resource colour, giving a solid fill in gradient form;
     * context!! throws a NullPointerException when the caller passes null.
     */
    private fun getColorModel(context: Context?, c: Int) = ColorModel(
        GradientDrawable.Orientation.TR_BL,
        *intArrayOf(
            ContextCompat.getColor(context!!, c),
            ContextCompat.getColor(context, c)
        )
    )

    /**
     * Generated once per instance and serialized with it, so a restored style keeps its id.
     */
    public val id: String = UUID.randomUUID().toString()

    /**
     * Undoes the division in setBorderWidth, so setBorderWidth(8f) stores about 2.67 and this
     * returns 8.
     */
    public fun getBorderWidth(): Float {
        return borderWidth * 3
    }

    public fun setBorderWidth(width: Float) {
        borderWidth = width / 3
    }

    public fun getCharSpacing(): Float {
        return char_spacing
    }

    /**
     * Inverts setDegree: setDegree(100f) stores 15, giving round(15 / 15 * 100) = 100, while any
     * stored value at or below 0.1, including the zero fallback, reports 0.
     */
    public fun getDegreeValue(): Int {
        return if (getDegree() > .1f) {
            Math.round((getDegree() / 15) * 100)
        } else {
            0
        }
    }

    /**
     * Inverts the shadow setter, turning the stored 0..10 value back into a 0..100 slider
     * position; zero or negative values report 0.
     */
    public fun getShadowDegree(): Int {
        var d=shadow
        return if (d > 0) {
            Math.round(d / 10 * 100)
        } else {
            0
        }
    }

    /**
     * No clamp is applied, so the OUTLINE preset's shadow_y of 320f (stored as 32) reports 320
     * here.
     */
    public fun getShadowYDegree(): Int {
        return if (shadow_y > 0) {
            Math.round(shadow_y / 10 * 100)
        } else {
            0
        }
    }

    public fun setCharSpacing(char_spacing: Float) {
        this.char_spacing = char_spacing
    }

        /**
         * Each branch overwrites only the fields it names; anything it leaves alone keeps the
         * previous style's value, so applying presets in sequence can mix their effects.
         */
        fun setShadowStyle(shadowStyle: ShadowStyle, context: Context?) {
        this.shadowStyle = shadowStyle
        when (shadowStyle) {
            ShadowStyle.PLAIN -> {
                // These go through the scaling setters: 1.0f stores 0.1 and 30f stores 3.
                shadow = 1.0f
                shadow_y = 30f
                setDegree(100f)

                // Clearing the width removes any outline a previous preset set.
                setBorderWidth(0f)
                shadowColor = ColorModel(
                    ColorType.ONE,
                    *intArrayOf(
                        ContextCompat.getColor(
                            context!!,
                            R.color.text_shadow22
                        )
                    )
                )

                textColor = ColorModel(
                    ColorType.ONE,
                    *intArrayOf(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                )
                borderColor = ColorModel(
                    ColorType.ONE,
                    *intArrayOf(
                        ContextCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                )
                // A transparent label hides any label background left by an earlier preset.
                labelColor = ColorModel(
                    ColorType.ONE,
                    255f,
                    *intArrayOf(
                        Color.TRANSPARENT
                    )
                )
            }

            // Resets the shadow geometry and colour like PLAIN but keeps the current text, border
            // and label colours.
            ShadowStyle.HALO -> {

                shadow = 1.0f
                shadow_y = 30f
                setDegree(100f)
                setBorderWidth(0f)

                shadowColor = ColorModel(
                    ColorType.ONE,
                    *intArrayOf(
                        ContextCompat.getColor(
                            context!!,
                            R.color.text_shadow22
                        )
                    )
                )

            }

            // Pairs a white border with black text in the LILITA font, then builds the shadow from
            // the border colours.
            ShadowStyle.DROP_SHADOW -> {
                shadow = 1.0f
                shadow_y = 180f
                setDegree(1f)
                setBorderWidth(8f)
                labelColor = ColorModel(
                    ColorType.ONE,
                    255f,
                    *intArrayOf(
                        Color.TRANSPARENT
                    )
                )
                borderColor = getColorModel(context, R.color.white)
                textFont = FontModel(EditorFontStyle.LILITA)
                textColor = getColorModel(context, R.color.black)
                // copyOf gives the shadow its own array, so later edits to the border colours do
                // not change the shadow.
                shadowColor = ColorModel(
                    borderColor.colorType,
                    *borderColor.colors.copyOf()
                )
            }
            // Keeps the user's border colour unless its first stop is 0, the value of
            // Color.TRANSPARENT, in which case black is used so the outline stays visible.
            ShadowStyle.OUTLINE -> {
                shadow = 1.0f
                shadow_y = 320f
                setDegree(1f)
                if (borderColor.colors[0] == 0) {
                    borderColor = ColorModel(
                        ColorType.ONE,
                        *intArrayOf(
                            Color.BLACK
                        )
                    )
                }
                setBorderWidth(32f)
                shadowColor = ColorModel(
                    borderColor.colorType,
                    *borderColor.colors.copyOf()
                )
            }

            // Changes only font, text and label colours; shadow numbers and border width stay as
            // they were.
            ShadowStyle.INSAINIBU -> {
                textFont = FontModel(EditorFontStyle.INSANIBU)
                labelColor = ColorModel(
                    ColorType.ONE,
                    255f,
                    *intArrayOf(Color.TRANSPARENT)
                )
                textColor = getColorModel(context, R.color.black)
            }

            ShadowStyle.CHUNK -> {
                textFont = FontModel(EditorFontStyle.CHUNk)
                borderColor = getColorModel(context , R.color.temp_1_c2)
                textColor = getColorModel(context, R.color.temp_1_c1)
                labelColor = ColorModel(
                    ColorType.ONE,
                    255f,
                    *intArrayOf(Color.TRANSPARENT)
                )
            }

            // Uses the LOBSTER font and resource colours; geometry is left untouched.
            ShadowStyle.ANTONIO -> {
                textFont = FontModel(EditorFontStyle.LOBSTER)
                borderColor = getColorModel(context , R.color.temp_2_c1)
                textColor = getColorModel(context, R.color.white)
                labelColor = ColorModel(
                    ColorType.ONE,
                    255f,
                    *intArrayOf(Color.TRANSPARENT)
                )
            }

            // The only preset here that gives the label a visible two-colour bottom-left to
            // top-right gradient.
            ShadowStyle.VT323 -> {
                textFont = FontModel(EditorFontStyle.NotoSerif)
                borderColor = getColorModel(context , R.color.black)
                textColor = getColorModel(context, R.color.white)
                labelColor = ColorModel(
                    GradientDrawable.Orientation.BL_TR,
                    *intArrayOf(
                        Color.parseColor("#9BEFE1"),
                        Color.parseColor("#4925F4")
                    )
                )

            }

            else -> {}
        }

    }
}
