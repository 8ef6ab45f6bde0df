/*
 * Makes sure the given pack has a tray image, using the activity's application context and
 * discarding any exception the call throws.
 */
package app.coroutines

import app.stickers.StickerFileManager
import com.pelridex.stickerapp.activities.HomeActivity
import com.pelridex.stickerapp.data.StickerPack

suspend fun migratePackCoroutine2(pack : StickerPack, activity: HomeActivity){
    try {
        val appContext = activity.applicationContext
        StickerFileManager.ensureTrayImage(appContext, pack)
    }catch (e : Exception){}
}
