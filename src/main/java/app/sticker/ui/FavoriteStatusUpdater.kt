/*
 * Copies the view model sticker's favorite flag onto the like button, using whatever value the
 * flag holds when called.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.StickerDetailsFragment

internal class FavoriteStatusUpdater(private val fragment: StickerDetailsFragment) {
    suspend fun invoke(input: Any?): Any {
        StickerDetailsFragment.updateLikeButton(fragment, fragment.viewModel.sticker.isFavorite)
        return Unit
    }
}
