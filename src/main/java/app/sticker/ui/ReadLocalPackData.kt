/*
 * Loads the pack named by packViewModel from local storage on the IO dispatcher and maps each of
 * its stickers to a StickerInfo row. It then submits the rows to stickersAdapter on the main
 * thread. A failed load, or a failure while building or showing the rows, ends in a 2.5-second
 * failure toast instead of an exception.
 */
package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.models.BlankModel
import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.frg.PackDetailsFragment
import com.pelridex.stickerapp.net.StickerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loader.StickerPackLoader

internal suspend fun PackDetailsFragment.readLocalPackData() {
    // Any Throwable from the loader becomes null, which sends control to the toast branch at the
    // end.
    val stickerPack = withContext(Dispatchers.IO) {
        try {
            StickerPackLoader.loadStickerPack(requireContext(), packViewModel.pack.identifier)
        } catch (_: Throwable) {
            null
        }
    }
    if (stickerPack != null) {
        withContext(Dispatchers.IO) {
            try {
                val list = stickerPack.stickers.map {
                    // The row id joins the pack identifier and the file name with no separator, so
                    // pack "p1" with "a.webp" gives "p1a.webp". The Uri is built from
                    // packViewModel's identifier.
                    StickerInfo(
                        stickerPack.identifier + it.fileName, it.fileName, StickerPackLoader.getStickerUri(
                            packViewModel.pack.identifier,
                            it.fileName,
                        ).toString(), 0, it.animated
                    )
                }

                withContext(Dispatchers.Main) {
                    val itemList = ArrayList<RecyclerItem?>()
                    itemList.addAll(list)
                    // A BlankModel is appended after the stickers, so the list always has one more
                    // item than the pack has stickers.
                    itemList.add(BlankModel())
                    stickersAdapter.submitList(itemList)
                    // binding may be null if the view was destroyed during loading; the list is
                    // still submitted, but no views are touched.
                    binding?.apply {
                        add.isEnabled = true
                        packsDetailsProgressBar.visibility = View.INVISIBLE
                        recycler.visibility = View.VISIBLE
                    }
                }
            } catch (_: Exception) {
                withContext(Dispatchers.Main) {
                    try {
                        // The toast is shown only while the fragment is attached and has a view;
                        // any exception while showing it is ignored.
                        if (isAdded && binding != null) {
                            showTimedToast(R.string.toast_failed, 2500L)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
    } else {
        try {
            if (isAdded && binding != null) {
                showTimedToast(R.string.toast_failed, 2500L)
            }
        } catch (_: Exception) {
        }
    }
}
