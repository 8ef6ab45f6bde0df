/*
 * Applies a fetched pack result to PackDetailsFragment on the main thread. A status of 200
 * rebuilds the sticker list with full file URLs, submits it with a trailing BlankModel, and
 * enables the favourite menu item and the add button. Any other status shows the try-again panel
 * and disables the favourite item. Exceptions are swallowed, so a missing binding or menu item
 * stops the update partway and leaves the screen as it was at that point.
 */
package app.sticker.ui

import com.pelridex.stickerapp.models.BlankModel
import com.pelridex.stickerapp.frg.PackDetailsFragment
import com.pelridex.stickerapp.net.PackInfoResult
import com.pelridex.stickerapp.net.StickerInfo
import kotlinx.coroutines.CoroutineScope

// UI update inside readPackData (withContext(Main) block)
internal class PackDataApplyCoroutine(
    val result: PackInfoResult,
    val fragment: PackDetailsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val r = result
            val status = r.status
            if (status == 200) {
                fragment.packViewModel.pack.androidPlayStoreLink
                val url = r.result.androidPlayStoreLink
				// The result's androidPlayStoreLink is used as a package id and appended to the
				// Play Store details URL.
				fragment.packViewModel.pack.androidPlayStoreLink = "https://play.google.com/store/apps/details?id=$url"
				val stickerInfos = r.result.stickers
                val arrayList = ArrayList<StickerInfo>()
                val iterator = stickerInfos.iterator()
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    val mPrefix = r.result
                    // Each sticker is copied with its URL built as resourceUrlPrefix plus
                    // fileName; for example, prefix "p/" and file "a.webp" give "p/a.webp".
                    val sticker = StickerInfo(info.sid, info.fileName, mPrefix.resourceUrlPrefix + info.fileName, info.viewCount, info.animated)
                    arrayList.add(sticker)
                }
                val arrayList2 = ArrayList<com.pelridex.stickerapp.data.RecyclerItem>()
                arrayList2.addAll(arrayList)
                // The BlankModel is added after every sticker, so it is always the last item in
                // the list.
                arrayList2.add(BlankModel())
                fragment.stickersAdapter.submitList(arrayList2)
                if (fragment.binding != null) {
                    fragment.favMenuItem.isEnabled = true
                    fragment.binding!!.add.isEnabled = true
                    // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the spinner is replaced by the
                    // sticker list.
                    fragment.binding!!.packsDetailsProgressBar.visibility = 4
                    fragment.binding!!.recycler.visibility = 0
                }
            } else {
                r.message
                // Unlike the success branch, this path reads binding without a null check; a null
                // binding ends in the catch below.
                fragment.binding!!.packsDetailsProgressBar.visibility = 4
                fragment.binding!!.tryAgainPanel.visibility = 0
                fragment.favMenuItem.isEnabled = false
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
