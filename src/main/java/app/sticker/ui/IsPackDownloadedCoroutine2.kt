/*
 * Checks whether a pack with the same identifier is stored through PackRepository and logs the
 * outcome to AnalyticsTracker. A lookup failure is logged and reported, then counts as not
 * downloaded.
 */
package app.sticker.ui

import analytics.AnalyticsTracker
import android.content.Context
import com.pelridex.stickerapp.data.StickerPack
import repository.PackRepository

class IsPackDownloadedCoroutine2(val context: Context, val pack: StickerPack) {

    fun isPackDownloaded(): Boolean {
        return runCatching {
            // A found pack maps to true and a null lookup maps to false.
            PackRepository.findPack(context, pack.identifier)?.apply {
                name
            }?.let { true } ?: false
        }.onSuccess {
            // Each analytics call has its own try, so a failing tracker never changes the returned
            // value.
            try {
                AnalyticsTracker.getInstance().log("isPackDownloaded status is: $it")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.onFailure {
            it.printStackTrace()
            try {
                AnalyticsTracker.getInstance().log("isPackDownloaded onFailure ${it.message}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Besides the message log, the throwable is reported so the error can be traced.
            try {
                AnalyticsTracker.getInstance().log("isPackDownloaded")
                AnalyticsTracker.getInstance().report(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.getOrDefault(false)
    }

}
