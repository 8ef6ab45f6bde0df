/*
 * Loads new packs from the DAO into the adapter, then swaps the progress bar for the list; a null
 * DAO or binding throws.
 */
package app.sticker.ui

import android.view.View
import com.pelridex.stickerapp.frg.NewPacksFragment

suspend fun NewPacksFragment.readDataCoroutine() {
    val dao = database.value.dao!!

    val packs = dao.getNewPacks()
    adapter.submitList(packs)

    adapter.itemCount

    binding!!.progressBar.visibility = View.INVISIBLE
    binding!!.recyclerView.visibility = View.VISIBLE
}
