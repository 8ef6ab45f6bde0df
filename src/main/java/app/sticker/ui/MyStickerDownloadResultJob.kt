/*
 * Shows the saved toast when the copy succeeded and the failed toast otherwise;
 * MyStickerDownloadJob calls it on the main thread. A fragment without a context shows nothing.
 */
package app.sticker.ui

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import app.stickers.PrefUtils

class MyStickerDownloadResultJob(
    private val success: Boolean,
    private val fragment: MyStickerDetailsFragment
) {
    fun run() {
        if (success) {
            fragment.context?.let { PrefUtils.showToast(it, R.string.saved) }
        } else {
            fragment.context?.let { PrefUtils.showToast(it, R.string.toast_failed) }
        }
    }
}
