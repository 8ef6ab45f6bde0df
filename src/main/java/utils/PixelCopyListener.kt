package utils

import android.graphics.Bitmap
import android.os.HandlerThread
import android.view.PixelCopy

/**
 * Hands the copied bitmap to the callback, or reports the failure, then ends the copy thread.
 */
class PixelCopyListener(
    private val callback: ScreenshotCopyCallback,
    private val bitmap: Bitmap,
    private val handlerThread: HandlerThread
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            callback.onCopySuccess(bitmap)
        } else {
            callback.onCopyError()
        }
        handlerThread.quitSafely()
    }
}
