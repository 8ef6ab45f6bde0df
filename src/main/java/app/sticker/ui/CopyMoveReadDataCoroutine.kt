/*
 * Loads the packs a sticker can be copied or moved into, picking static or animated packs to match
 * the sticker, and shows them in the list.
 */
package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.frg.CopyMoveStickerFragment

suspend fun CopyMoveStickerFragment.readData() {
    lists = if (!viewModel.sticker.animated)
        database.value.getDao()!!.getStaticPacks(viewModel.sticker.packId)
    else
        database.value.getDao()!!.getAnimatedPacks(viewModel.sticker.packId)
    adapter.submitList(
        lists
    )

    // The list is revealed only after the data has been submitted to the adapter.
    binding!!.recyclerView.visibility = View.VISIBLE
}
