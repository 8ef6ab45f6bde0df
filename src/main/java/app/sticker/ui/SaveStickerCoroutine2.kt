/*
 * Runs MyStickerDownloader on the IO dispatcher, passing it the coroutine scope and the fragment.
 * Then, on the main thread, it shows a saved toast for a true result or an error toast for false.
 */
package app.sticker.ui

import app.stickers.PrefUtils
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveStickerCoroutine2(
    private val fragment: MyStickerDetailsFragment
) {

     suspend fun invokeSuspend() {
        val detailsFragment = fragment
        withContext(Dispatchers.IO) {
            MyStickerDownloader(this, detailsFragment).run()
        }.let { saved ->
            withContext(Dispatchers.Main) {
                // context is null once the fragment is detached, and then no toast is shown.
                val context = detailsFragment.context
                if (saved) {
                    if (context != null) PrefUtils.showToast(context, R.string.saved)
                } else {
                    if (context != null) PrefUtils.showToast(context, R.string.error_saving_file)
                }
            }
        }
    }

}
