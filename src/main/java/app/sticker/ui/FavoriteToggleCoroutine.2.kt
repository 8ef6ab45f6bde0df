package app.sticker.ui

import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteToggleCoroutine(
    private val detailsFragment: StickerDetailsFragment
) {

    suspend fun invokeSuspend() {
        // The flag is flipped in memory first, so the DAO update below writes the new value.
        detailsFragment.getViewModel().sticker.setFavorite(
            !detailsFragment.getViewModel().sticker.isFavorite()
        )
        // A detached fragment keeps the flipped flag in memory only; nothing is saved and the
        // button is not redrawn.
        val activity = detailsFragment.activity ?: return
        (activity as HomeActivity).collectionDao.updateFavorite(
            detailsFragment.getViewModel().sticker
        ).run {
            detailsFragment.getDatabase().showLoading()
            // The like button is redrawn on the main thread from the already flipped flag.
            withContext(Dispatchers.Main) {
                StickerDetailsFragment.updateLikeButton(
                    detailsFragment,
                    detailsFragment.getViewModel().sticker.isFavorite()
                )
                if (detailsFragment.getViewModel().sticker.isFavorite()) {
                    // only checks that the host is a HomeActivity
                    activity as HomeActivity
                }
            }
        }
    }
}
