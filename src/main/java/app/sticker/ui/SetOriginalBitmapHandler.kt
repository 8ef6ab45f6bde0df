/*
 * Receives a bitmap, dismisses the fragment's dialog if present, sets the bitmap as the preview
 * view's original, then programmatically clicks the auto-trim button.
 */
package app.sticker.ui

import android.graphics.Bitmap
import com.pelridex.stickerapp.frg.CropAdjustFragment

class SetOriginalBitmapHandler(val fragment: CropAdjustFragment) : (Bitmap) -> Unit {
    override fun invoke(bmpOriginal: Bitmap) {
        if (fragment.dialog != null) fragment.dialog!!.dismiss()
        fragment.binding!!.previewFremeView.setOriginalBitmap(bmpOriginal)
        fragment.binding!!.autoTrimBtn.performClick()
    }
}
