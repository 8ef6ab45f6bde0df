package app.sticker.ui

import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.FavStickersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine behind {@code FavStickersFragment.createNewPack}.
 *
 * <p>Saves the new pack on Dispatchers.IO.
 */
class FavCreatePackCoroutine(
    private val fragment: FavStickersFragment,
    private val pack: StickerPack
) {
    suspend fun run() {
        // The database insert must stay off the main thread.
        withContext(Dispatchers.IO) {
            FavCreatePackSaveCoroutine(fragment, pack).run()
        }
    }

    /**
     * Inner coroutine that inserts the pack into the database.
     */
    class FavCreatePackSaveCoroutine(
        private val fragment: FavStickersFragment,
        private val pack: StickerPack
    ) {
        suspend fun run() {
            // Throws IllegalStateException if the DAO is null. This, like insert failures,
            // propagates to the caller of run.
            val dao = checkNotNull(fragment.database.getDao())
            dao.insert(pack)
        }
    }
}
