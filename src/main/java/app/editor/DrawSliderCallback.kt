/*
 * Forwards the start and stop of a slider drag to the draw fragment's helper, and does nothing
 * while that helper is null.
 */
package app.editor

import com.google.android.material.slider.Slider
import com.pelridex.stickerapp.maker.frg.EditorDrawFragment

internal class DrawSliderCallback(private val fragment: EditorDrawFragment) :
    Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        fragment.drawHelper?.onSliderDragStart()
    }

    override fun onStopTrackingTouch(slider: Slider) {
        fragment.drawHelper?.onSliderDragStop()
    }
}
