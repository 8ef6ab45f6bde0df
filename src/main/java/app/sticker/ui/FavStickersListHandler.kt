/*
 * Receives a list of favourite stickers and submits it to the fragment's adapter with one
 * BlankModel appended at the end. It then hides the progress bar and shows the recycler view.
 */
package app.sticker.ui

import com.pelridex.stickerapp.models.BlankModel
import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.frg.FavStickersFragment
import android.view.View
import java.util.ArrayList

class FavStickersListHandler(private val fragment: FavStickersFragment) : Function1<List<@kotlin.jvm.JvmSuppressWildcards Sticker>, Unit> {
    override fun invoke(list: List<Sticker>) {
        try {
            val items: MutableList<RecyclerItem> = ArrayList()
            for (sticker in list) {
                items.add(sticker)
            }
            // An empty list still produces one item, the blank entry.
            items.add(BlankModel())
            fragment.adapter.submitList(items)
            fragment.binding!!.packsDetailsProgressBar.setVisibility(View.INVISIBLE)
            fragment.binding!!.packDetailsRecyclerview.setVisibility(View.VISIBLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
