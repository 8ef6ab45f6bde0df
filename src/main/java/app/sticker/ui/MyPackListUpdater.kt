/*
 * Receives a pack's loaded stickers and turns them into the fragment's recycler list. The list
 * holds each sticker and a leading add-sticker placeholder for non-animated packs under 30
 * stickers. A blank item always ends the list. It then submits the list, attaches the adapter,
 * shows the list and WhatsApp button, hides the progress bar and shows the stickers-created
 * prompt. Any exception is printed and the remaining steps are skipped.
 */
package app.sticker.ui

import android.view.View
import loader.StickerPackLoader
import com.pelridex.stickerapp.models.BlankModel
import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.frg.MyPackDetailsFragment
import java.util.Date

/**
 * Updates the sticker list UI after stickers are loaded in a pack.
 */
class MyPackListUpdater(private val fragment: MyPackDetailsFragment) : Function1<List<Sticker>, Unit> {

    override fun invoke(stickers: List<Sticker>) {
        try {
            val items = ArrayList<RecyclerItem>()

            val viewModel = fragment.viewModel
            val adapter = fragment.stickersAdapter
            val pack = viewModel.pack.value

            // With no pack in the view model, only the blank item is submitted.
            pack?.let { pack ->
                for (sticker in stickers) {
                    if (pack.isDownloaded) {
                        // Downloaded packs get each file URI rebuilt from the pack identifier and
                        // the sticker's file name.
                        val uri = StickerPackLoader.getStickerFileUri(pack.identifier, sticker.fileName).toString()
                        sticker.fileUri = uri
                        sticker.fileUri
                    }

                    val navArgs = fragment.navArgs
                    // The first newItems stickers are marked to animate in. With newItems 3, the
                    // stickers added at sizes 0, 1 and 2 get the flag.
                    if (items.size < navArgs.newItems) {
                        sticker.showWithAnimation = true
                    }
                    items.add(sticker)
                }

                if (!pack.isAnimated && stickers.size < 30) {
                    val addSticker = Sticker(
                        0, "", pack.name, pack.identifier,
                        "", 0, 0, pack.isAnimated, Date(), false, emptyList()
                    )
                    addSticker.isAddSticker = true
                    // The placeholder is inserted at index 0 after the loop, so it never counts
                    // toward newItems.
                    items.add(0, addSticker)
                }
            }

            items.add(BlankModel())
            adapter.submitList(items)
            fragment.binding!!.myPackDetailsRecyclerview.setAdapter(adapter)
            fragment.binding!!.addToWhatsappButton2.setEnabled(true)
            fragment.binding!!.myPacksDetailsProgressBar.setVisibility(View.INVISIBLE)
            fragment.binding!!.myPackDetailsRecyclerview.setVisibility(View.VISIBLE)
            fragment.binding!!.addToWhatsappButton2.setVisibility(View.VISIBLE)

            MyPackDetailsFragment.showStickersCreatedPrompt(fragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
