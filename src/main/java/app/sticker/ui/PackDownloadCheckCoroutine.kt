/*
 * Tells whether a pack is already downloaded by looking up its identifier in PackRepository; a
 * found record gives true. A Throwable from the lookup is printed, sent to Crashlytics as a
 * message and as a recorded exception, and gives false.
 */
package app.sticker.ui

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelridex.stickerapp.data.StickerPack
import kotlinx.coroutines.CoroutineScope
import repository.PackRepository

class PackDownloadCheckCoroutine(
    private val scope: CoroutineScope,
    private val context: Context,
    private val pack: StickerPack
) {
    suspend fun run(): Boolean {
        return try {
            val s = PackRepository.findPack(context, pack.identifier)

            val b = s != null
            s?.name
            b
        } catch (e: Throwable) {
            e.printStackTrace()
            val c = "isPackDownloaded onFailure ${e.message}"
            // Each Crashlytics call has its own try, so a logging failure cannot replace the
            // result.
            try {
                FirebaseCrashlytics.getInstance().log(c)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            try {
                FirebaseCrashlytics.getInstance().log("isPackDownloaded")
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            // This return leaves run directly, so the status log in also below runs only when the
            // lookup did not throw.
            return false
        }.also { bool ->
            try {
                FirebaseCrashlytics.getInstance().log("isPackDownloaded status is: $bool")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
