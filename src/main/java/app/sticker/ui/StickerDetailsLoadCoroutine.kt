/*
 * Runs the favorite lookup on the IO dispatcher and suspends until it finishes, including the
 * lookup's own main-thread update of the like button.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.StickerDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StickerDetailsLoadCoroutine(private val fragment: StickerDetailsFragment) {
    suspend fun invoke(input: Any?): Any {
        withContext(Dispatchers.IO) {
            FavoriteLookupCoroutine(fragment).invoke(Unit)
        }
        return Unit
    }
}
