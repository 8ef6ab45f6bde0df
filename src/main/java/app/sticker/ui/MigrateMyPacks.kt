/*
 * Makes sure a pack has its tray image, and swallows any Exception, including requireContext
 * failing on a detached fragment.
 */
package app.sticker.ui

import app.stickers.StickerFileManager
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.MyPacksFragment

internal fun MyPacksFragment.migrateMyPacks(pack: StickerPack) {
        try {
            StickerFileManager.ensureTrayImage(requireContext(), pack)
        } catch (_: Exception) {
        }
}
