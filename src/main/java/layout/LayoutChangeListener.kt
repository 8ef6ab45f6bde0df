package layout

import android.view.View
import com.pelridex.stickerapp.views.GraphicOverlay

/**
 * Redraws the overlay's graphics after its layout changes (size or position), since they are
 * placed relative to the view.
 */
class LayoutChangeListener(private val overlay: GraphicOverlay) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        overlay.postInvalidate()
    }
}
