package loading

import android.net.Uri

/**
 * Result of loading an image into a DrawImageDraweeView: the image, whether it loaded, and the
 * error message when it did not.
 */
fun interface LoadImageListener {
    fun onLoaded(uri: Uri?, isSuccessful: Boolean, error: String?)
}
