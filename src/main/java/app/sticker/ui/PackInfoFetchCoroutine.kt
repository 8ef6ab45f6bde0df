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
        // Anything thrown inside, including a null response, an unsuccessful response or a missing
        // body, ends as a null result for the caller.
        val res = runCatching {
            val identifier = fragment.getPackViewModel().pack.identifier
            val request = PackInfoRequest(identifier, "com.example.stickers", pid)

            val context = fragment.context
            // requireContext below still throws when detached, and that is caught by runCatching.
            if (context != null) PrefUtils.init(context)

            val apiService = StickersApiService.create(
                fragment.resources.configuration.locale.language,
                fragment.requireContext()
            )
            val s = apiService.packInfo(request) ?: throw Exception("Err")
            if (!s.a()) {
                val raw = s.a
                throw Exception("Response code " + raw.d.toString() + ": Message: " + raw.c)
            }
            s.b as PackInfoResult? ?: throw Exception("Err")
        }
        val e = res.exceptionOrNull()
        if (e != null) {
            try {
                // The failure is passed on under the "readPackData" label; an error while doing so
                // is only printed and the result is still null.
                gc.e_2.a().b("readPackData")
                gc.e_2.a().c(e)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return null
        }
        return res.getOrNull()
    }
}
