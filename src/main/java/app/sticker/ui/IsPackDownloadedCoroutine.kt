/*
 * Reports as a Boolean whether PackRepository finds a stored pack with this pack's identifier, and
 * logs the answer to Crashlytics. Any exception thrown by the lookup is printed, logged and
 * recorded as a non-fatal Crashlytics exception, and the result is then false.
 */
package app.sticker.ui

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import repository.PackRepository
import com.pelridex.stickerapp.data.StickerPack

class IsPackDownloadedCoroutine(private val context : Context,
  private val pack : StickerPack
) {
    suspend fun invokeSuspend(result: Any?) : Any? {
        return runCatching {
            val found = PackRepository.findPack(context, pack.identifier)
            found?.name
            found != null
        }.fold(
          onSuccess = { downloaded ->
              val message = "isPackDownloaded status is: " + downloaded
              try {
                  // Each Crashlytics call has its own try block, so a logging failure is only
                  // printed and never changes the returned value.
                  FirebaseCrashlytics.getInstance().log(message)
              } catch (e : Exception) {
                  e.printStackTrace()
              }
              downloaded
          },
          onFailure = { error ->
              error.printStackTrace()
              val message = "isPackDownloaded onFailure " + error.message
              try {
                  FirebaseCrashlytics.getInstance().log(message)
              } catch (e : Exception) {
                  e.printStackTrace()
              }
              try {
                  FirebaseCrashlytics.getInstance().log("isPackDownloaded")
                  FirebaseCrashlytics.getInstance().recordException(error)
              } catch (e : Exception) {
                  e.printStackTrace()
              }
              false
          }
        )
    }
}
