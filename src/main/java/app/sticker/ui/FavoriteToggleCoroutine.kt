package app.sticker.ui

import app.sticker.util.ProgressDialogHelper
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.frg.SearchByEmojiFragment

class FavoriteToggleCoroutine(
    private val fragment: SearchByEmojiFragment,
    private val position: Int
) {
    /**
     * Flips the favourite flag, persists it, then redraws only the changed row.
     */
    suspend fun invokeSuspend() {
        val sticker = fragment.stickersAdapter.getItem(position) as Sticker
        sticker.setFavorite(sticker.isFavorite == false)
        val dao = (fragment.c0() as HomeActivity).getCollectionDao()
        dao.updateSticker(sticker)
        // This runs after the DAO update, so the row is redrawn from the saved state. The sticker
        // is passed as the change payload.
        fragment.stickersAdapter.notifyItemChanged(position, sticker)
        (fragment.sharedViewModel.value as ProgressDialogHelper).refresh()
        if (sticker.isFavorite) {
            val activity = fragment.l() as HomeActivity
        }
    }
}
