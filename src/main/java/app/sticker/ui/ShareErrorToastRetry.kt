/*
 * Runs from the share's exception path and shows the same sharing error message when a context
 * exists; otherwise it yields null.
 */
package app.sticker.ui

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import app.stickers.PrefUtils

internal class ShareErrorToastRetry(private val fragment: MyStickerDetailsFragment) {
    suspend fun invoke(input: Any?): Any? {
        return fragment.context?.let {
            PrefUtils.showMessage(it, R.string.error_sharing_file)
        }
    }
}
