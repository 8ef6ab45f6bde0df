package gradient

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Point
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable

/**
 * Builds the linear gradient of a text, label or border colour over an area of the given size.
 */
class GradientHelper(var size: Point, var colors: IntArray) {

    /**
     * Takes the new colour stops and applies alpha (0-255) to each of them.
     */
    fun updateColors(colors: IntArray, alpha: Int) {
        this.colors = IntArray(colors.size) { i ->
            Color.argb(alpha, Color.red(colors[i]), Color.green(colors[i]), Color.blue(colors[i]))
        }
    }

    /**
     * A gradient running across the area in the direction GradientDrawable gives the orientation.
     */
    fun createGradient(orientation: GradientDrawable.Orientation): LinearGradient {
        val w = size.x.toFloat()
        val h = size.y.toFloat()
        val (x0, y0, x1, y1) = when (orientation) {
            GradientDrawable.Orientation.TOP_BOTTOM -> floatArrayOf(0f, 0f, 0f, h)
            GradientDrawable.Orientation.TR_BL -> floatArrayOf(w, 0f, 0f, h)
            GradientDrawable.Orientation.RIGHT_LEFT -> floatArrayOf(w, 0f, 0f, 0f)
            GradientDrawable.Orientation.BR_TL -> floatArrayOf(w, h, 0f, 0f)
            GradientDrawable.Orientation.BOTTOM_TOP -> floatArrayOf(0f, h, 0f, 0f)
            GradientDrawable.Orientation.BL_TR -> floatArrayOf(0f, h, w, 0f)
            GradientDrawable.Orientation.LEFT_RIGHT -> floatArrayOf(0f, 0f, w, 0f)
            else -> floatArrayOf(0f, 0f, w, h)
        }
        return LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP)
    }
}
