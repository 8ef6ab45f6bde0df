/*
 * Writes the bitmap to a file and returns that file's URI, first drawing a border when the photo
 * editor has a border color set; any failure yields null.
 */
package app.editor

import android.graphics.Bitmap
import android.net.Uri
import com.pelridex.stickerapp.maker.frg.EditorFragment

internal fun EditorFragment.saveBitmapJob(bitmap: Bitmap): Uri? {
    return try {
        val stickerUri: Uri = photoEditor!!.borderColor?.let { model ->
            val modifiedBitmap = createBorderedBitmap(bitmap)
            Uri.fromFile(saveStickerImage(modifiedBitmap))
        } ?: run {
            Uri.fromFile(saveStickerImage(bitmap))
        }
        stickerUri.toString()
        stickerUri
    } catch (error: Throwable) {
        error.message
        null
    }
}
