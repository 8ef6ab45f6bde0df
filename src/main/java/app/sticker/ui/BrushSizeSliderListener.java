/*
 * Slider callback for the crop adjust screen that applies each new brush size to both the adjust
 * view and the zoom preview.
 */
package app.sticker.ui;

import android.util.TypedValue;

import com.google.android.material.slider.Slider;
import com.pelridex.stickerapp.frg.CropAdjustFragment;

import databinding.CropAdjustBinding;

public final class BrushSizeSliderListener implements bb.a_2 {
    public final CropAdjustFragment fragment;

    public BrushSizeSliderListener(CropAdjustFragment cropAdjustFragment) {
        this.fragment = cropAdjustFragment;
    }

    @Override
    public final void a(Object obj, float f, boolean z) {
        Slider slider = (Slider) obj;
        int companion = CropAdjustFragment.COMPANION;
        CropAdjustFragment cropAdjustFragment = this.fragment;
        oh.i_2.f(cropAdjustFragment, "this$0");
        oh.i_2.f(slider, "<anonymous parameter 0>");
        CropAdjustBinding binding = cropAdjustFragment.binding;
        oh.i_2.c(binding);
        // The adjust view takes the raw slider value; only the zoom view below gets a converted
        // one.
        binding.adjustView.setBrushSize(f);
        CropAdjustBinding binding2 = cropAdjustFragment.binding;
        oh.i_2.c(binding2);
        // Brush size is in dp; the zoom preview needs pixels.
        float applyDimension = TypedValue.applyDimension(1, f, cropAdjustFragment.v().getDisplayMetrics());
        binding2.zoomView.setDrawSize(applyDimension);
    }
}
