/*
 * Reports whether the details fragment's sticker pack is found in PackRepository. If the lookup
 * throws, it returns false instead of rethrowing. That failure is printed and logged to
 * CrashReporter along with the pack identifier.
 */
package app.sticker.ui

import android.content.Context
import com.pelridex.stickerapp.frg.PackDetailsFragment
import crash.CrashReporter
import repository.PackRepository

suspend fun checkPackDownloaded(context: Context, fragment: PackDetailsFragment): Boolean {
    val runCatching = runCatching {
        val stickerPack = PackRepository.findStickerPack(context, fragment.getPackViewModel().stickerPack.identifier)
        stickerPack?.name
        (stickerPack != null).apply { }
    }
    val exceptionOrNull = runCatching.exceptionOrNull()
    if (exceptionOrNull != null) {
        exceptionOrNull.printStackTrace()
        val logMessage = "isPackDownloaded " + fragment.getPackViewModel().stickerPack.identifier
        // Each reporting step has its own try, so a failure in the reporter cannot replace the
        // false result with an exception.
        try {
            CrashReporter.getInstance().log(logMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            CrashReporter.getInstance().log("isPackDownloaded")
            CrashReporter.getInstance().recordException(exceptionOrNull)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        exceptionOrNull.message
        return false
    } else {
        return runCatching.getOrThrow()
    }
}
