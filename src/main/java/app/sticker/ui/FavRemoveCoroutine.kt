/*
 * Flips the favourite flag of the sticker at an adapter position through the DAO, stamping the
 * current date, then hides the fragment's progress dialog.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.frg.FavStickersFragment

import java.util.Date

class FavRemoveCoroutine
constructor(private val fragment: FavStickersFragment, private val position: Int) {
    suspend operator fun invoke() {
        val currentItem = fragment.adapter.getItem(position) as Sticker
        currentItem.isFavorite
        val dao = fragment.database.getDao()
        dao!!.updateFavorite(
            !currentItem.isFavorite, currentItem.packId,
            currentItem.fileName, Date()
        )
        // An exception above propagates before this line, which leaves the dialog showing.
        fragment.progressDialogHelper.hide()
    }
}
