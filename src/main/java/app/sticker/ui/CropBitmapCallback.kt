package app.sticker.ui

import android.graphics.Bitmap
import com.pelridex.stickerapp.frg.CropFragment

/**
 * Sets the loaded bitmap as the crop screen's original bitmap (its drawing view holds it).
 */
internal class CropBitmapCallback(private val fragment: CropFragment) : (Bitmap) -> Unit {
    override fun invoke(bm: Bitmap) {
        fragment.binding!!.stickerDrawView.setOriginalBitmap(bm)
    }
}
