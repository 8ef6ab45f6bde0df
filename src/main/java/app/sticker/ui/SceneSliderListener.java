/*
 * Slider callback on the scene screen that shows the GIF frame matching the slider value.
 */
package app.sticker.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.android.material.slider.Slider;
import com.pelridex.stickerapp.frg.TenorSceneFragment;

import databinding.FragmentTenorSceneBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SceneSliderListener implements Slider.OnChangeListener {
    public final TenorSceneFragment fragment;

    public SceneSliderListener(TenorSceneFragment tenorSceneFragment) {
        this.fragment = tenorSceneFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        TenorSceneFragment tenorSceneFragment = this.fragment;
        Intrinsics.checkNotNullParameter(tenorSceneFragment, "this$0");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        // Slider values start at 1, scene indices at 0.
        Object scene = tenorSceneFragment.getGifFrames().get(((int) f) - 1);
        Intrinsics.checkNotNullExpressionValue(scene, "scenes[(v - 1)]");
        Bitmap bitmap = (Bitmap) scene;
        // The binding must be present, or the check throws before the image is set.
        FragmentTenorSceneBinding binding = tenorSceneFragment.getBinding();
        Intrinsics.checkNotNull(binding);
        ((ImageView) binding.imageView6).setImageBitmap(bitmap);
    }
}
