/*
 * Deletes the sticker shown by the fragment, first its file and then its database row, and then
 * checks its pack. If the pack still counts stickers, the pack is synced; otherwise the pack row
 * and its files are removed. The result is true when no step threw, and also when the context is
 * null and nothing ran.
 */
package app.sticker.ui

import app.stickers.StickerFileManager
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment

class DeleteStickerCoroutine(private val fragment: MyStickerDetailsFragment) {

    suspend operator fun invoke(): Boolean {
        // Any exception, including a failed `!!` on the file name or DAO, turns into false instead
        // of reaching the caller.
        return runCatching {
            fragment.context?.let { context ->
                StickerFileManager.deleteStickerFile(
                    context,
                    fragment.viewModel.sticker.packId,
                    fragment.viewModel.sticker.fileName!!
                )
                fragment.database.getDao()!!.deleteSticker(fragment.viewModel.sticker)
                // The pack is loaded only after the sticker row is deleted, so its count is read
                // after that delete.
                fragment.database.getDao()!!.getPack(fragment.viewModel.sticker.packId).run {
                    if (stickersCount != 0L) {
                        StickerFileManager.syncDatabase(identifier, context)
                    } else {
                        fragment.database.getDao()!!.deletePack(this)
                        StickerFileManager.deletePackFiles(context, identifier)
                    }
                }
            }
        }.isSuccess
    }
}
