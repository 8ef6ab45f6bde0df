/*
 * Relays color seek bar events: each change shows the preview swatch fully opaque and sets the
 * brush color on photoEditor when it exists, and ending a seek fades the swatch out over 300 ms.
 */
package app.editor

import com.pelridex.stickerapp.maker.frg.EditorFragment
import com.pelridex.stickerapp.maker.views.ColorSeekBar

class BrushColorListener(val fragment: EditorFragment) : ColorSeekBar.ColorSeekListener {
    override fun onSeekStart() {

    }

    override fun onSeekEnd() {
        // The fade only starts from full opacity, so a fade already running is not restarted.
        if (fragment.binding!!.colorPreview.alpha == 1f) {
            fragment.binding!!.colorPreview.animate().alpha(0f).setDuration(300).start()
        }
    }

    override fun onColorChanged(color: Int) {
        // Cancelling first stops a running fade from pulling alpha back down after it is reset to
        // 1.
        fragment.binding!!.colorPreview.animate().cancel()
        fragment.binding!!.colorPreview.alpha = 1f
        fragment.binding!!.colorPreview.setDrawColor(color)

        if (fragment.photoEditor != null){
            fragment.photoEditor?.brushView?.setBrushColor(color)
        }
    }

}
