/*
 * Passes slider touch start and stop on to the draw fragment's helper as drag start and stop, and
 * skips both while the helper is null.
 */
package app.editor

import com.google.android.material.slider.Slider
import com.pelridex.stickerapp.maker.frg.EditorDrawFragment

internal class DrawSliderCallbackTwo(private val fragment: EditorDrawFragment) :
    Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        fragment.drawHelper?.onSliderDragStart()
    }

    override fun onStopTrackingTouch(slider: Slider) {
        fragment.drawHelper?.onSliderDragStop()
    }
}
