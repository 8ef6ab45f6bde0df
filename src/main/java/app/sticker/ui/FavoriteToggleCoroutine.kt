/*
 * Flips a sticker's favourite flag and saves the sticker through the HomeActivity's collection
 * dao. When built with a SearchByEmojiFragment and an adapter position, it edits that adapter
 * item, then refreshes the row and the shared view model. When built with a
 * StickerDetailsFragment, it edits the view model's sticker and then updates the like button on
 * the main dispatcher. Either way the host activity must be a HomeActivity, or the casts throw.
 */
package app.sticker.ui

import jg.ProgressDialogHelper
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.frg.SearchByEmojiFragment
import com.pelridex.stickerapp.frg.StickerDetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteToggleCoroutine(
    private val fragment: SearchByEmojiFragment?,
    private val position: Int
) {
    /**
     * Set only by the secondary constructor; when it is non-null it takes precedence over fragment
     * and position.
     */
    private var detailsFragment: StickerDetailsFragment? = null

    constructor(detailsFragment: StickerDetailsFragment) : this(null, 0) {
        this.detailsFragment = detailsFragment
    }

    suspend fun invokeSuspend() {
        val detailsFragment = detailsFragment
        if (detailsFragment != null) {
            invokeSuspend(detailsFragment)
            return
        }
        // Reached only through the primary constructor, which must be given a fragment or this
        // line throws.
        val fragment = fragment!!
        val sticker = fragment.stickersAdapter.getItem(position) as Sticker
        sticker.isFavorite = sticker.isFavorite == false
        val dao = (fragment.requireActivity() as HomeActivity).getCollectionDao()
        dao.insertSticker(sticker)
        // Passing the sticker as a payload lets the adapter do a partial rebind of just that row.
        fragment.stickersAdapter.notifyItemChanged(position, sticker)
        fragment.sharedViewModel.refresh()
        if (sticker.isFavorite) {
            val activity = fragment.activity as HomeActivity
        }
    }

    private suspend fun invokeSuspend(detailsFragment: StickerDetailsFragment) {
        detailsFragment.viewModel.sticker.isFavorite =
            !detailsFragment.viewModel.sticker.isFavorite
        // Without an activity the method returns before saving, so the flipped flag stays only in
        // the view model.
        val activity = detailsFragment.activity ?: return
        (activity as HomeActivity).getCollectionDao().insertSticker(
            detailsFragment.viewModel.sticker
        ).run {
            withContext(Dispatchers.Main) {
                StickerDetailsFragment.updateLikeButton(
                    detailsFragment,
                    detailsFragment.viewModel.sticker.isFavorite
                )
                if (detailsFragment.viewModel.sticker.isFavorite) {
                    // only checks that the host is a HomeActivity
                    activity as HomeActivity
                }
            }
        }
    }
}
