/*
 * Deletes all stored files of a pack by its identifier and passes back StickerFileManager's result
 * unchanged.
 */
package app.coroutines

import app.stickers.StickerFileManager
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.StickerPack

suspend fun migratePack(pack: StickerPack, activity: HomeActivity): Any {
    return StickerFileManager.deletePackFiles(activity.applicationContext, pack.identifier)
}
