/*
 * Shares the sticker on the IO dispatcher and shows the sharing error message on the main
 * dispatcher when the share reports failure.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MyStickerDetailsLoadCoroutine(private val fragment: MyStickerDetailsFragment) {
    suspend fun invoke(input: Any?): Unit {
        // A failed or throwing share shows the same error message on the main thread
        try {
            // Sharing runs off the main thread, and its boolean result alone decides whether the
            // error path is taken.
            val success = withContext(Dispatchers.IO) {
                fragment.shareSticker()
            }
            if (!success) {
                withContext(Dispatchers.Main) {
                    ShareErrorToast(fragment).invoke(Unit)
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ShareErrorToastRetry(fragment).invoke(Unit)
            }
        }
        return Unit
    }
}
