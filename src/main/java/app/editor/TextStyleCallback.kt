/*
 * Passes a chosen text style to the fragment's photo editor; a null style is ignored, and any
 * exception, including a missing editor, is swallowed.
 */
package app.editor

import com.pelridex.stickerapp.maker.frg.EditorFragment
import com.pelridex.stickerapp.maker.models.EditorTextStyle

internal class TextStyleCallback(private val fragment: EditorFragment) : (EditorTextStyle?) -> Unit {
    override fun invoke(textStyle: EditorTextStyle?) {
        if (textStyle == null) return
        try {
            fragment.photoEditor!!.updateText(textStyle)
        } catch (_: Exception) {
            return
        }
    }
}
