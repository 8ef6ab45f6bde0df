/*
 * Shows the sharing error message when the fragment has a context; otherwise it yields null and
 * shows nothing.
 */
package app.sticker.ui

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import app.stickers.PrefUtils

internal class ShareErrorToast(private val fragment: MyStickerDetailsFragment) {
    suspend fun invoke(input: Any?): Any? {
        return fragment.context?.let { ctx ->
            PrefUtils.showMessage(ctx, R.string.error_sharing_file)
        }
    }
}
