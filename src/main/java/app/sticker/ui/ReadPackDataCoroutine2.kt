package app.sticker.ui

import com.pelridex.stickerapp.frg.PackDetailsFragment
import com.pelridex.stickerapp.net.PackInfoResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Body of readPackData: fetches the pack info on IO, then updates the UI on Main
internal class ReadPackDataCoroutine2(
    val f: PackDetailsFragment,
    val pid: String
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// A null result means the fetch already reported its failure; the try-again panel is then
		// shown on Main, and any exception from it is dropped.
		val result: PackInfoResult? = withContext(Dispatchers.IO, PackInfoFetchCoroutine(f, pid))
		if (result != null) {
			withContext(Dispatchers.Main, PackDataApplyCoroutine(result, f))
		} else {
			try {
				withContext(Dispatchers.Main, PackErrorCoroutine(f))
			} catch (e: Exception) {
			}
		}
	}
}
