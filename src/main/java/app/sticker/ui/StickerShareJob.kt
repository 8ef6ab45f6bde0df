/*
 * Shares a sticker off the main thread: ShareStickerCoroutine runs on the IO dispatcher with that
 * block's coroutine scope. A false result or any exception leads to the same error-sharing toast,
 * shown only if the fragment still has a context.
 */
package app.sticker.ui

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import app.stickers.PrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StickerShareJob(private val fragment: StickerDetailsFragment) {

    suspend fun run() {
        try {
            val shared = withContext(Dispatchers.IO) {
                ShareStickerCoroutine(this, fragment)()
            }
            if (!shared) {
                fragment.context?.let { PrefUtils.showToast(it, R.string.error_sharing_file) }
            }
        } catch (e: Exception) {
            fragment.context?.let { PrefUtils.showToast(it, R.string.error_sharing_file) }
        }
    }
}
