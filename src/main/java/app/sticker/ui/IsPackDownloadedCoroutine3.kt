/*
 * Checks whether the repository finds a pack with this pack's identifier, and logs the outcome to
 * Crashlytics. On success it logs a status line. On any Throwable it prints the error, logs its
 * message, records it as a non-fatal exception and returns false. Each Crashlytics call sits in
 * its own try, so a logging failure cannot change the returned answer.
 */
package app.sticker.ui

import android.content.Context
import com.pelridex.stickerapp.data.StickerPack
import com.google.firebase.crashlytics.FirebaseCrashlytics
import repository.PackRepository

class IsPackDownloadedCoroutine3
constructor(private val context: Context, private val pack: StickerPack) {
    suspend operator fun invoke(): Boolean {
        return try {
            val foundPack = PackRepository.findPack(context, pack.identifier)
            foundPack?.name
            // Found means non-null; a null lookup gives false without entering the failure path.
            val resultStatus = foundPack != null
            val status = "isPackDownloaded status is: $resultStatus"
            try {
                FirebaseCrashlytics.getInstance().log(status)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            resultStatus
        } catch (ex: Throwable) {
            ex.printStackTrace()
            val status = "isPackDownloaded onFailure " + ex.message
            try {
                FirebaseCrashlytics.getInstance().log(status)
            } catch (fEx: Exception) {
                fEx.printStackTrace()
            }
            try {
                FirebaseCrashlytics.getInstance().log("isPackDownloaded")
                FirebaseCrashlytics.getInstance().recordException(ex)
            } catch (pe: Exception) {
                pe.printStackTrace()
            }
            false
        }
    }
}
