/*
 * Checks on the IO dispatcher whether the fragment's current sticker is stored as a favorite and
 * saves the answer on the sticker. It then switches to the main dispatcher to update the like
 * button. The sticker must not change between these steps, because the lookup and the update read
 * it separately.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.StickerDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StickerDetailsResourceReady(private val fragment: StickerDetailsFragment) {
    suspend fun run() {
        // Moves the database lookup off the calling thread.
        withContext(Dispatchers.IO) { FavoriteStatusLoader(fragment).run() }
    }

    class FavoriteStatusLoader(private val fragment: StickerDetailsFragment) {
        suspend fun run() {
            // Throws IllegalStateException when no dao is available, so the button is not updated.
            val dao = fragment.database.getDao()
            checkNotNull(dao)
            // The sticker is a favorite when the database holds it
            val isFavorite =
                dao.findSticker(fragment.viewModel.sticker.fileName, fragment.viewModel.sticker.packId) !=
                        null
            // The flag is written on the IO thread before the switch back, so the main-thread step
            // reads the updated value.
            fragment.viewModel.sticker.isFavorite = isFavorite
            // updateLikeButton touches views, so it runs on the main dispatcher after the lookup
            // finishes.
            withContext(Dispatchers.Main) { FavoriteStatusApplier(fragment).run() }
        }

        class FavoriteStatusApplier(private val fragment: StickerDetailsFragment) {
            fun run() {
                StickerDetailsFragment.updateLikeButton(fragment, fragment.viewModel.sticker.isFavorite)
            }
        }
    }
}
