package app.sticker.ui

import android.graphics.Bitmap
import com.pelridex.stickerapp.frg.CropFragment

/**
 * Sets the loaded bitmap as the crop image view's original bitmap.
 */
internal class CropBitmapCallback(private val fragment: CropFragment) : (Bitmap) -> Unit {
    override fun invoke(bm: Bitmap) {
        fragment.binding!!.cropImageView.setOriginalBitmap(bm)
    }
}
