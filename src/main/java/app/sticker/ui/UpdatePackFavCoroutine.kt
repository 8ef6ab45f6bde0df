/*
 * Toggles the favourite flag of the fragment's pack, saves it on the IO dispatcher, then sets the
 * matching icon on the caller's dispatcher.
 */
package app.sticker.ui

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.frg.PackDetailsFragment
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UpdatePackFavCoroutine(fragment: PackDetailsFragment) {
    val pack: StickerPack = fragment.packViewModel.pack

    pack!!.isFavorite = !pack!!.isFavorite()

    // Persist the new favourite state off the main thread
    withContext(Dispatchers.IO) {
        val database = fragment.database as StickersAppDatabase
        // Only a newly favourited pack gets a fresh lastUpdateDate and is written through
        // updateEntity; unfavouriting keeps the old date.
        if (pack!!.isFavorite()) {
            pack!!.lastUpdateDate = Date()
            database.dao!!.updateEntity(listOf(pack))
        } else {
            database.dao!!.updatePack(pack)
        }
    }
    // Runs after withContext returns, so the write has finished before the icon changes.
    if (pack!!.isFavorite()) {
        fragment.favMenuItem.setIcon(R.drawable.heart)
        fragment.viewModel.show()
    } else {

        fragment.favMenuItem.setIcon(R.drawable.twotone_favorite)

    }
}
