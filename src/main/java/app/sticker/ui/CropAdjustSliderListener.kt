/*
 * Touch listener for a crop slider. It fades the fragment's slider overlay in while the slider is
 * being dragged and fades it out after release, attaching a start or end action built from the
 * fragment.
 */
package app.sticker.ui

import com.google.android.material.slider.Slider
import com.pelridex.stickerapp.frg.CropAdjustFragment

class CropAdjustSliderListener(private val fragment: CropAdjustFragment) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        try {
            // Quick 100 ms fade-in on touch start. If the binding is already null, the resulting
            // exception is swallowed and nothing animates.
            fragment.binding!!.sliderOverlay.animate()
                .alpha(1.0F)
                .setDuration(100L)
                .withStartAction(androidx.appcompat.widget.p2_2(fragment, 19))
                .start()
        } catch (e: Exception) {
        }
    }

    override fun onStopTrackingTouch(slider: Slider) {
        try {
            // Slower 500 ms fade-out; the end action runs only once the overlay is fully
            // transparent.
            fragment.binding!!.sliderOverlay.animate()
                .alpha(0.0F)
                .setDuration(500L)
                .withEndAction(androidx.activity.l_2(fragment, 18))
                .start()
        } catch (e: Exception) {
        }
    }
}
