/*
 * Shape-picker callback that applies the chosen crop shape to the crop view and decides whether
 * its aspect ratio stays fixed.
 */
package app.sticker.ui;

import com.pelridex.stickerapp.frg.CropFragment;
import com.theartofdev.edmodo.cropper.CropImageView;

import databinding.CropBinding;
import kotlin.jvm.internal.Intrinsics;
import shapes.ShapeAdapter;

public final class CropShapeListener implements ShapeAdapter.OnShapeSelectedListener {
    public final CropFragment fragment;

    public CropShapeListener(CropFragment cropFragment) {
        this.fragment = cropFragment;
    }

    public final void onShapeSelected(CropImageView.CropShape cropShape) {
        int companion = CropFragment.INITIAL_STATE;
        CropFragment cropFragment = this.fragment;
        Intrinsics.checkNotNullParameter(cropFragment, "this$0");
        // Every shape choice first switches the fragment to crop mode 3.
        cropFragment.setCropMode(3);
        cropShape.toString();
        // Each binding check throws if the fragment's view binding is gone, so this callback must
        // run while the view exists.
        CropBinding cropBinding = cropFragment.getBinding();
        Intrinsics.checkNotNull(cropBinding);
        cropBinding.cropImageView.setCropShape(cropShape);
        // Only oval and rectangle crops may change their aspect ratio.
        if (cropShape == CropImageView.CropShape.OVAL || cropShape == CropImageView.CropShape.RECTANGLE) {
            CropBinding cropBinding2 = cropFragment.getBinding();
            Intrinsics.checkNotNull(cropBinding2);
            cropBinding2.cropImageView.setFixedAspectRatio(false);
            return;
        }
        // Every other shape keeps a fixed aspect ratio, so its crop box can only be resized
        // proportionally.
        CropBinding cropBinding3 = cropFragment.getBinding();
        Intrinsics.checkNotNull(cropBinding3);
        cropBinding3.cropImageView.setFixedAspectRatio(true);
    }
}
