/*
 * Runs fragment.copyFile on the IO dispatcher, then passes its Boolean result to
 * MyStickerDownloadResultJob on the main thread to show the outcome.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyStickerDownloadJob(
    private val fragment: MyStickerDetailsFragment
) {
    suspend fun run() {
        val success = withContext(Dispatchers.IO) { fragment.copyFile() }
        withContext(Dispatchers.Main) { MyStickerDownloadResultJob(success, fragment).run() }
    }
}
