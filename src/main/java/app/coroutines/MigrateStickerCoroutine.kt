/*
 * Deletes one sticker's file from its pack's storage and returns true. A sticker with a null file
 * name throws before the deletion.
 */
package app.coroutines

import app.stickers.StickerFileManager
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack

suspend fun migrateSticker(pack: StickerPack, sticker: Sticker, activity: HomeActivity): Boolean {
    StickerFileManager.deleteStickerFile(activity.applicationContext, pack.identifier, sticker.fileName!!)
    return true
}
