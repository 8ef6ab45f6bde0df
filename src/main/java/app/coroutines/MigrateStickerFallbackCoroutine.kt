/*
 * Does the same single-file deletion as migrateSticker and returns true. A null fileName throws
 * NullPointerException before anything is deleted.
 */
package app.coroutines

import app.stickers.StickerFileManager
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack

suspend fun migrateStickerFallback(pack: StickerPack, sticker: Sticker, activity: HomeActivity): Boolean {
    StickerFileManager.deleteStickerFile(activity.applicationContext, pack.identifier, sticker.fileName!!)
    return true
}
