package d.stickers.core.choose;

import com.pelridex.stickerapp.maker.ChooseActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * A shape picked in the chooser's shapes panel becomes the crop window's shape.
 */
public class ShapeSelectListener {
    private final ChooseActivity activity;

    public ShapeSelectListener(ChooseActivity activity) {
        this.activity = activity;
    }

    public void onShapeSelected(CropImageView.CropShape shape) {
        activity.cropView.setCropShape(shape);
        activity.cropView.setShowCropOverlay(true);
    }
}
