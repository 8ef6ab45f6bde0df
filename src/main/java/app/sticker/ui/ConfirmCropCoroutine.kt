/*
 * Crops the fragment's adjusted bitmap to its content, caches it and navigates on with the cached
 * image's Uri. Cropping and saving run on the IO dispatcher. Any exception or OutOfMemoryError
 * there yields a null Uri, and then the dialog stays open and no navigation happens.
 */
package app.sticker.ui

import app.navigation.EditorDirections
import app.parcel.ParcelHelper
import com.pelridex.stickerapp.frg.CropAdjustFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine wrapper that performs cropping + saving on IO,
 * then dismisses the dialog and navigates with the cropped image.
 */
class ConfirmCropCoroutine(private val fragment: CropAdjustFragment) {

    suspend fun run() {
        val bitmapUri = withContext(Dispatchers.IO) {
            try {
                val bitmap = fragment.binding!!.adjustBrush2.orgBitmap
                try {
                    val croppedBitmap = fragment.binding!!.adjustBrush2.cropToContent(bitmap)
                    val uri = fragment.saveBitmapToCache(croppedBitmap)
                    // The source bitmap is recycled only after saving succeeds; if cropping or
                    // saving throws, it is left as is.
                    bitmap.recycle()
                    uri
                } catch (ignored: Exception) {
                    null
                } catch (ex: OutOfMemoryError) {
                    null
                }
            } catch (ignored: Throwable) {
                null
            }
        }

        if (bitmapUri != null) {
            val pos = CropAdjustFragment.DEFAULT_INDEX
            val action = EditorDirections(fragment.getArgs().action, bitmapUri, fragment.getArgs().pack, null, null)
            // The dialog is closed first, then navigation uses the action and pack from the
            // fragment's args together with the new Uri.
            fragment.dialog?.dismiss()
            ParcelHelper.findNavController(fragment).navigate(action)
        }
    }
}
