/*
 * Deletes the stored file of a sticker in the given pack through StickerFileManager, using the
 * fragment's context, and returns true once that call returns.
 */
package app.sticker.ui

import app.stickers.StickerFileManager
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.MyPacksFragment

suspend fun MigrateStickerCoroutine(
    pack: StickerPack,
    sticker: Sticker,
    fragment: MyPacksFragment
): Boolean {
    StickerFileManager.deleteStickerFile(
        fragment.requireContext(), pack.identifier,
        sticker.fileName!!
    )
    return true
}
