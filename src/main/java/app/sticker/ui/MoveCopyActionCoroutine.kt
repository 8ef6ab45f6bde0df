/*
 * Loads candidate packs of the same kind as the current sticker, static or animated, then switches
 * to the main thread to show the copy or move dialog. For a move out of a pack whose count is
 * exactly one, it first shows a confirmation that the pack will be deleted. The database calls run
 * on the caller's dispatcher, and a null packDao throws.
 */
package app.sticker.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MoveCopyActionCoroutine(private val fragment: MyStickerDetailsFragment, private val action: Actions) {
    suspend fun run() {
        val categories: List<StickerPack>
        if (!fragment.viewModel.sticker.animated) {
            val dao = fragment.database.packDao()!!
            categories = dao.getStaticPacks(fragment.viewModel.sticker.packId)
        } else {
            val dao = fragment.database.packDao()!!
            categories = dao.getAnimatedPacks(fragment.viewModel.sticker.packId)
        }
        // The source pack is fetched only for a move, since only a move can empty it.
        if (this.action == Actions.MOVE) {
            val database = fragment.database
            val packDao = database.packDao()
            val copyPack = packDao?.fetchPackById(fragment.viewModel.sticker.packId)
            withContext(Dispatchers.Main) {
                // A null pack or any count other than one goes straight to the dialog; a count of
                // 1 shows the warning, while a count of 2 does not.
                if (copyPack == null || copyPack.stickersCount != 1L) {
                    fragment.showCopyMoveDialog(action, categories)
                    return@withContext
                }
                // With no activity attached, neither dialog is shown.
                fragment.activity?.let { activity ->
                    MaterialAlertDialogBuilder(activity, R.style.App_MaterialAlertDialog)
                        .setMessage(fragment.getString(R.string.pack_will_be_deleted, copyPack.name))
                        .setPositiveButton(R.string.delete, MoveActionDialogListener(fragment, action, categories))
                        .setNegativeButton(R.string.cancel, MyStickerDetailsDialogListener())
                        .create()
                        .show()
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                fragment.showCopyMoveDialog(action, categories)
            }
        }
    }
}
