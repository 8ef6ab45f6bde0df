/*
 * Stores each chosen ColorModel, including null, as the editor's borderColor, and does nothing
 * while photoEditor is null.
 */
package app.editor

import listeners.ColorChangeListener
import com.pelridex.stickerapp.maker.frg.EditorFragment
import com.pelridex.stickerapp.maker.models.ColorModel

class EditorColorSelectionListener(private val fragment: EditorFragment) : ColorChangeListener {

    override fun onColorChanged(colorModel: ColorModel?) {
        fragment. photoEditor?.apply {
            this.borderColor = colorModel
        }
    }

}
