/*
 * Receives the favourite packs list, hands it to the fragment's adapter and swaps the progress bar
 * for the list.
 */
package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.FavPacksFragment

internal class FavPacksListObserver(
    private val fragment: FavPacksFragment,
) : (List<StickerPack>?) -> Unit {

    override fun invoke(data: List<StickerPack>?) {
        try {
            fragment.adapter.submitList(data)
            // This bare access throws when binding is null, ending the update after the list was
            // already submitted; the empty catch below then swallows it.
            fragment.binding!!
            fragment.binding!!.progressBar.visibility = View.INVISIBLE
            fragment.binding!!.recyclerview.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

}
