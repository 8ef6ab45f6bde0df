/*
 * Loads the packs a user can pick from for adding, copying or sharing stickers, then either lists
 * them or starts creating a new pack. The query limit starts at 30 and drops by one less than the
 * number of shared URIs. The action and the sticker's animated flag choose between animated and
 * static packs, and the result is rendered on the main dispatcher.
 */
package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.ChoosePackFragment
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readChoosePackData(fragment: ChoosePackFragment) {
    // Worked example: sharing 4 URIs gives a limit of 30 - (4 - 1) = 27, while a single URI leaves
    // it at 30.
    var sizeOfPacks = 30

    if (fragment.shareArgs.uris != null) {
        val sizeOfUri = fragment.shareArgs.uris!!.size - 1
        sizeOfPacks -= sizeOfUri
    }


    val packs: List<StickerPack>

    // ADD_TO and COPY require shareArgs.sticker to be non-null, since its animated flag picks the
    // pack type; every other action lists static packs.
    if (fragment.shareArgs.action === Actions.ADD_TO || fragment.shareArgs.action === Actions.COPY) {
        packs = if (fragment.shareArgs.sticker!!.animated) {
            fragment.database.dao!!.getAnimatedPacks(
                search = null,
                sizeOfPacks
            )
        } else {
            fragment.database.dao!!.getStaticPacks(
                search = null,
                sizeOfPacks
            )
        }

    } else {
        packs = fragment.database.dao!!.getStaticPacks(
            search = null,
            sizeOfPacks
        )
    }


    // submit to adapter in Main dispatcher and change visibility
    withContext(Dispatchers.Main) {
        if (packs.isEmpty()) {
            // With no packs to show, control goes straight to pack creation and the list views
            // keep their visibility.
            ChoosePackFragment.createNewPack(fragment)
        } else {
            val binding = fragment.binding
            binding.apply {
                recyclerView.adapter = fragment.packsAdapter
                fragment.packsAdapter.submitList(packs)
                button.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
                content.visibility = View.VISIBLE
                recyclerView.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
            }

        }
    }
}
