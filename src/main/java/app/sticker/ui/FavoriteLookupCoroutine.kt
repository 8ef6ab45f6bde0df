/*
 * Looks up the viewed sticker by file name and pack id through the sticker DAO and stores whether
 * a match exists as its favorite flag. It then switches to the main dispatcher to refresh the like
 * button from that flag.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.StickerDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FavoriteLookupCoroutine(private val fragment: StickerDetailsFragment) {
    suspend fun invoke(input: Any?): Any {
        val dao = fragment.database.stickerDao()!!
        val fileName = fragment.viewModel.sticker.fileName
        val packId = fragment.viewModel.sticker.packId
        val found = dao.findSticker(fileName, packId)
        fragment.viewModel.sticker.isFavorite = found != null
        withContext(Dispatchers.Main) {
            FavoriteStatusUpdater(fragment).invoke(Unit)
        }
        return Unit
    }
}
