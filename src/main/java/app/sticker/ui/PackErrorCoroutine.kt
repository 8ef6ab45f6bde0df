package app.sticker.ui

import com.pelridex.stickerapp.frg.PackDetailsFragment
import kotlinx.coroutines.CoroutineScope

// Shows the try-again panel when the pack info could not be loaded
internal class PackErrorCoroutine(
    val fragment: PackDetailsFragment
) : suspend (CoroutineScope) -> Unit {
	
	override suspend fun invoke(scope: CoroutineScope) {
		// Nothing changes once the fragment is detached or its view is gone. 8 is View.GONE.
		if (!fragment.isAdded || fragment.binding == null) {
			return
		}
		fragment.binding!!.tryAgainPanel.visibility = 0
		fragment.binding!!.packsDetailsProgressBar.visibility = 8
		fragment.favMenuItem.isEnabled = false
	}
}
