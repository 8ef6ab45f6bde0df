/*
 * Deletes the pack held in the fragment's view model: its files go first through
 * StickerFileManager, and its database row is removed by identifier only when file deletion
 * reports success. The result is false only when something throws.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.MyPackDetailsFragment
import kotlinx.coroutines.CoroutineScope
import app.stickers.StickerFileManager

class DeletePackCoroutine(
    private val scope: CoroutineScope,
    private val fragment: MyPackDetailsFragment
) {
    /**
     * A detached fragment or a null pack skips all work yet still returns true; any Throwable,
     * including a null DAO failing the !!, returns false.
     */
    suspend fun deletePack(): Boolean = try {
        if(fragment.context != null) {
            val pack = fragment.viewModel.pack.value as StickerPack?
            if(pack != null) {
                val packDir = StickerFileManager.deletePackFiles(
                    fragment.requireContext(),
                    pack.identifier
                )
                if(packDir) {
                    fragment.database.getDao()!!.deleteByIdentifier(pack.identifier)
                }
            }
        }
        true
    } catch(e: Throwable) {
        false
    }
}
