package eg

import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Image helpers of the editor.
 */
object ImageUtils {

    /**
     * Reads only the bounds of the image at uri (outWidth, outHeight, outMimeType); no pixels
     * are decoded. Throws when the uri cannot be opened.
     */
    @JvmStatic
    fun decodeImageOptions(contentResolver: ContentResolver, uri: Uri?): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        contentResolver.openInputStream(uri!!).use { stream ->
            BitmapFactory.decodeStream(stream, null, options)
        }
        return options
    }

    /**
     * Side in pixels of a square view placed in the middle of the editor: half the screen width.
     */
    @JvmStatic
    fun getDefaultViewSize(): Int = Resources.getSystem().displayMetrics.widthPixels / 2
}
