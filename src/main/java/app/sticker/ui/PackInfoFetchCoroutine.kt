/*
 * Runs the pack info request and turns any failure into a null result. It builds a PackInfoRequest
 * from the view model's pack identifier and pid, creates the API service for the current locale
 * language, and calls packInfo. A null response, a non-success HTTP status or a null body each
 * throw inside runCatching. Any caught exception is logged to Firebase Crashlytics before null is
 * returned.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.PackDetailsFragment
import com.pelridex.stickerapp.net.PackInfoRequest
import com.pelridex.stickerapp.net.PackInfoResult
import com.pelridex.stickerapp.net.StickersApiService
import app.stickers.PrefUtils
import kotlinx.coroutines.CoroutineScope

// Fetches the pack info for PackDetailsFragment.readPackData(); failures are reported and yield null
internal class PackInfoFetchCoroutine(
    val fragment: PackDetailsFragment,
    val pid: String
) : suspend (CoroutineScope) -> PackInfoResult? {
    override suspend fun invoke(scope: CoroutineScope): PackInfoResult? {
        val res = runCatching {
            val identifier = fragment.packViewModel.pack.identifier
            val request = PackInfoRequest(identifier, "com.example.stickers", pid)

            val context = fragment.context
            // If the fragment is detached, context is null and requireContext below throws, which
            // also ends in a null result.
            if (context != null) PrefUtils.init(context)

            val apiService = StickersApiService.create(
                fragment.resources.configuration.locale.language,
                fragment.requireContext()
            )
            val s = apiService.packInfo(request) ?: throw Exception("Err")
            if (!s.isSuccessful) {
                val raw = s.raw()
                // For example, a 404 becomes "Response code 404: Message: " followed by the HTTP
                // reason text.
                throw Exception("Response code " + raw.code.toString() + ": Message: " + raw.message)
            }
            s.body() ?: throw Exception("Err")
        }
        val e = res.exceptionOrNull()
        if (e != null) {
            try {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("readPackData")
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ex: Exception) {
                // A failure while logging to Crashlytics is only printed, so the method still
                // returns null.
                ex.printStackTrace()
            }
            return null
        }
        return res.getOrNull()
    }
}
