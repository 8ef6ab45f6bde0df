package app.sticker.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.android.material.slider.Slider;
import com.pelridex.stickerapp.frg.TenorSceneFragment;

/**
 * Shows the scene picked on the slider.
 */
public final class SceneSliderListener implements bb.a_2 {
    public final TenorSceneFragment fragment;

    public SceneSliderListener(TenorSceneFragment tenorSceneFragment) {
        this.fragment = tenorSceneFragment;
    }

    @Override
    public final void a(Object obj, float f, boolean z) {
        Slider slider = (Slider) obj;
        int companion = TenorSceneFragment.COMPANION;
        TenorSceneFragment tenorSceneFragment = this.fragment;
        oh.i_2.f(tenorSceneFragment, "this$0");
        oh.i_2.f(slider, "<anonymous parameter 0>");
        // Slider values start at 1, scene indices at 0.
        Object scene = tenorSceneFragment.scenes.get(((int) f) - 1);
        // Example: 3.0 shows scenes[2]. Values outside 1..scenes.size() throw
        // IndexOutOfBoundsException.
        oh.i_2.e(scene, "scenes[(v - 1)]");
        Bitmap bitmap = (Bitmap) scene;
        com.google.android.material.datepicker.c_2 binding = tenorSceneFragment.binding;
        oh.i_2.c(binding);
        ((ImageView) binding.c).setImageBitmap(bitmap);
    }
}
