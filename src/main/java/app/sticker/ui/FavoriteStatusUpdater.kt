package app.sticker.ui

import com.pelridex.stickerapp.frg.StickerDetailsFragment

internal class FavoriteStatusUpdater(private val fragment: StickerDetailsFragment) {
    suspend fun invoke(input: Any?): Any {
        // Runs on Main after the favorite flag was read from the database.
        fragment.updateLikeButton(fragment.getViewModel().sticker.isFavorite)
        return Unit
    }
}
