package app.sticker.ui;

import com.pelridex.stickerapp.frg.CropFragment;
import com.theartofdev.edmodo.cropper.CropImageView;

import databinding.CropBinding;
import shapes.ShapeAdapter;

/**
 * Applies a picked crop shape and sets whether its aspect ratio is locked.
 */
public final class CropShapeListener implements CropImageView.d_2, ShapeAdapter.OnShapeSelectedListener {
    public final CropFragment fragment;

    public CropShapeListener(CropFragment cropFragment) {
        this.fragment = cropFragment;
    }

    public final void a(CropImageView.CropShape cropShape) {
        int companion = CropFragment.COMPANION;
        CropFragment cropFragment = this.fragment;
        oh.i_2.f(cropFragment, "this$0");
        // cropMode is set first, so it is already 3 even if a null shape then throws.
        cropFragment.cropMode = 3;
        cropShape.toString();
        CropBinding cropBinding = cropFragment.binding;
        oh.i_2.c(cropBinding);
        cropBinding.cropImageView.setCropShape(cropShape);
        // Only oval and rectangle crops may change their aspect ratio.
        if (cropShape == CropImageView.CropShape.OVAL || cropShape == CropImageView.CropShape.RECTANGLE) {
            CropBinding cropBinding2 = cropFragment.binding;
            oh.i_2.c(cropBinding2);
            cropBinding2.cropImageView.setFixedAspectRatio(false);
            return;
        }
        // Every other shape keeps a fixed aspect ratio.
        CropBinding cropBinding3 = cropFragment.binding;
        oh.i_2.c(cropBinding3);
        cropBinding3.cropImageView.setFixedAspectRatio(true);
    }
}
