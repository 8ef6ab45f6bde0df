/*
 * Reports whether the repository holds a pack with the given pack's identifier, logging the
 * outcome to Crashlytics.
 */
package app.sticker.ui

import android.content.Context
import com.pelridex.stickerapp.data.StickerPack
import com.google.firebase.crashlytics.FirebaseCrashlytics
import repository.PackRepository

suspend fun isPackDownloaded(context: Context, pack: StickerPack): Boolean {
    return runCatching {
        val candidate = PackRepository.findPack(context, pack.identifier)
        val pName = candidate?.name
        candidate != null
    }.onSuccess {
        try{ FirebaseCrashlytics.getInstance().log("isPackDownloaded status is: $it")}catch(e:Exception){e.printStackTrace()}
        return it
    }.onFailure {
        it.printStackTrace()
        try{ FirebaseCrashlytics.getInstance().log("isPackDownloaded onFailure ${it.message}")}catch(e:Exception){e.printStackTrace()}
        try{
            FirebaseCrashlytics.getInstance().log("isPackDownloaded")
            FirebaseCrashlytics.getInstance().recordException(it)
        }catch(e:Exception){e.printStackTrace()}
    }.onFailure {
        return false
    }.getOrThrow()

}
