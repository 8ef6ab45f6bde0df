package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException

/** Decoding of images the user picked. */
object BitmapUtils {
    /** The full image at [uri], in ARGB_8888. Throws IOException when it cannot be decoded. */
    fun loadBitmap(context: Context, uri: Uri): Bitmap {
        val options = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 }
        return context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IOException("cannot decode image: $uri")
    }
}
