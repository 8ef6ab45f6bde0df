/*
 * Deletes one sticker's file from its pack's storage using the fragment's context, and returns
 * true once the delete call returns.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.MyPacksFragment
import app.stickers.StickerFileManager

internal suspend fun MigrateStickerFileCoroutine(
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
