/*
 * Repaints the editor view's background from a ColorModel: transparent for null, a solid fill for
 * a one-color model, and otherwise a square-cornered GradientDrawable built from the model's
 * orientation and colors.
 */
package app.editor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import listeners.ColorChangeListener
import com.pelridex.stickerapp.maker.frg.EditorFragment
import com.pelridex.stickerapp.maker.models.ColorModel
import com.pelridex.stickerapp.maker.models.ColorType

class EditorColorListener(private val fragment: EditorFragment) : ColorChangeListener {

    override fun onColorChanged(colorModel: ColorModel?) {
        // If photoEditor or its editorView is null, the apply block is skipped and the background
        // is left as it was.
        fragment. photoEditor?.editorView?.apply {
            try {
                when {
                    colorModel == null -> {
                        setBackgroundColor(Color.TRANSPARENT)
                    }

                    colorModel.colorType == ColorType.ONE -> {
                        // A one-color model uses only its first value, so an empty colors array
                        // throws here and the catch below prints the stack trace.
                        setBackgroundColor(colorModel.colors[0])
                    }

                    else -> {
                        // Every type other than ONE is drawn as a gradient, with the stops taken
                        // in the order they appear in colors.
                        val gd = GradientDrawable(colorModel.orientation, colorModel.colors)
                        gd.cornerRadius = 0f
                        background = gd
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
