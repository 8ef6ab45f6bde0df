/*
 * Attaches each pack's stored stickers and submits the packs that succeeded to the adapter. Then,
 * on the main dispatcher, it hides the loading view, shows the list, and shows the empty view only
 * when no pack survived.
 */
package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.MyPacksFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readMyPacks(
    packs: List<StickerPack>,
    fragment: MyPacksFragment
) {
    val fullPacks = ArrayList<RecyclerItem>()

    for (pack in packs) {

        try {
            val stickers = fragment.database.getDao()!!
                .getStickersOfPack(pack.identifier)
            // The cast needs the DAO to return an ArrayList; any exception here, including a null
            // DAO or a failed cast, drops only this pack.
            pack.stickers = stickers as ArrayList<Sticker>
            fullPacks.add(pack)
        } catch (e: Exception) {
            // packs whose stickers cannot be read are skipped
        }

    }

    fragment.packsAdapter.submitList(fullPacks)

    // update the UI on the main dispatcher
    withContext(Dispatchers.Main) {

        val binding = fragment.binding
        binding?.apply {
            loading.visibility = View.INVISIBLE
            recyclerView.visibility = View.VISIBLE

            if (fullPacks.isEmpty()) {
                emptyView.visibility = View.VISIBLE
            } else {
                emptyView.visibility = View.INVISIBLE
            }
        }
    }
}
