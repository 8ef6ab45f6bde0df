/*
 * Loads a sticker pack's details by packId and opens it. run fetches on the IO dispatcher, then
 * switches to Main to navigate. Any fetch failure is logged to Crashlytics and yields null, and
 * run then stops without navigating.
 */
package app.sticker.ui

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.PackDetailsLinkFragment
import com.pelridex.stickerapp.net.PackInfoRequest
import com.pelridex.stickerapp.net.PackInfoResult
import com.pelridex.stickerapp.net.StickersApiService
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadPackDataCoroutine(
    val fragment: PackDetailsLinkFragment,
    val packId: String
)  {

    // Loads the pack info in the background, then navigates on the main thread
    suspend fun run() {

        // withContext suspends until the fetch finishes and returns its PackInfoResult or null.
        val result = withContext(Dispatchers.IO) {
            FetchPackInfoCoroutine(fragment, packId).run()
        }
        if (result != null) {

            withContext(Dispatchers.Main) {
                ShowPackResultCoroutine(result, fragment).run()
            }
        }
    }

    class ShowPackResultCoroutine(
        val result: PackInfoResult,
        val fragment: PackDetailsLinkFragment,
    ) {

        suspend fun run() {
            // Any exception thrown while converting or navigating is swallowed here.
            try {
                // Only status 200 leads to navigation; any other status leaves the screen
                // unchanged.
                if (result.status == 200) {
                    val stickerPack = PackDetailsLinkFragment.toStickerPack(fragment, result.result)
                    // When the result cannot be turned into a StickerPack, the user is sent to the
                    // mobile_navigation destination instead.
                    if (stickerPack != null) {
                        val action = PackDetailsLinkNavAction(stickerPack)
                        NavHostFragment.findNavController(fragment).navigate(action)
                    } else {
                        NavHostFragment.findNavController(fragment)
                            .navigate(R.id.mobile_navigation, null, null)
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    class FetchPackInfoCoroutine(
        val fragment: PackDetailsLinkFragment,
        val packId: String
    ) {

        suspend fun run(): PackInfoResult? = try {
            // The request sends the packId with a fixed package string and "0".
            val packInfoRequest = PackInfoRequest(packId, "com.pelridex.stickerapp", "0")
            // Takes the language code of the fragment's current locale, such as "en", for the API
            // client.
            val language = fragment.resources.configuration.locale.language
            val stickersApi = StickersApiService.create(language, fragment.requireContext())
            // A null response object is turned into an exception so the catch below handles it
            // like other failures.
            val response = stickersApi.packInfo(packInfoRequest) ?: throw Exception("Err")
            if (response.isSuccessful) {
                response.body() ?: throw Exception("Err")
            } else {
                // A failed call produces a message such as "Response code 404: Message: Not Found"
                // for the Crashlytics record.
                throw Exception("Response code ${response.code()}: Message: ${response.message()}")
            }
        } catch (ex: Throwable) {
            // The logging has its own try so an error inside Crashlytics only prints a stack trace
            // and does not escape.
            try {
                FirebaseCrashlytics.getInstance().log("readPackData")
                FirebaseCrashlytics.getInstance().recordException(ex)
            } catch (e: Exception) {
                e.printStackTrace()

            }
            // Null signals failure to run, which then skips navigation.
            null
        }
    }
}
