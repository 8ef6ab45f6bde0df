/*
 * Writes an edited sticker pack through the app database's DAO, then re-syncs the sticker files
 * for the fragment's current pack, and reports the outcome as a Boolean.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.frg.EditPackFragment
import app.stickers.StickerFileManager

class EditPackDatabaseCoroutine constructor(
    private val fragment: EditPackFragment,
    private val pack: StickerPack?
) {
    /**
     * Any Throwable, including a null pack or DAO hitting !!, yields false instead of propagating.
     */
    suspend operator fun invoke(): Boolean  = try {
            val dao = (fragment.database as StickersAppDatabase).dao()
            dao!!.updatePack(pack!!)
            StickerFileManager.syncDatabase(
                fragment.viewModel.pack.identifier,
                fragment.requireContext()
            )
            true
        } catch (e: Throwable) {
            false
        }
}
