/*
 * Deletes the stored files of one pack by passing its identifier and the fragment's context to
 * StickerFileManager.deletePackFiles. It returns that call's result. requireContext throws if the
 * fragment is detached.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.MyPacksFragment
import app.stickers.StickerFileManager

internal class MigrateMyPacksCoroutine(
    private val pack: StickerPack,
    private val fragment: MyPacksFragment
) {
    suspend operator fun invoke(): Any? {
        val identifier = pack.identifier
        val context = fragment.requireContext()

        // Panggil fungsi helper yang sudah ada di StickerFileManager
        return StickerFileManager.deletePackFiles(context, identifier)
    }
}
