package utils

import android.graphics.Bitmap

/**
 * Result of a PixelCopy of part of a window.
 */
interface ScreenshotCopyCallback {
    fun onCopySuccess(bitmap: Bitmap)
    fun onCopyError()
}
