package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.ChooseBottomPackFragment

/**
 * Shows the queried packs in the chooser's list. When there are none, it starts pack creation
 * instead.
 */
internal class ReadPacksUpdateCoroutine(
    private val list: List<StickerPack>,
    private val fragment: ChooseBottomPackFragment
) {
    suspend operator fun invoke() {
        if (list.isEmpty()) {
            fragment.createNewPack()
        } else {
            fragment.binding!!.run {
                recyclerView.adapter = fragment.packsAdapter
                // The pack list is cast to the adapter's RecyclerItem type before submission.
                fragment.packsAdapter.submitList(list as List<RecyclerItem>)
                title.visibility = View.VISIBLE
                header.visibility = View.VISIBLE
                container.visibility = View.VISIBLE
                recyclerView.visibility = View.VISIBLE
            }
        }
    }
}
