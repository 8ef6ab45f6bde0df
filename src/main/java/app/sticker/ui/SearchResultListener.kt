/*
 * Handles a result bundle carrying a StickerPack under "PACK" and a success flag under
 * "camera_result_key": success adds the pack to WhatsApp through the fragment, failure shows the
 * download error dialog.
 */
package app.sticker.ui

import android.os.Bundle
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.SearchFragment

// Fragment result listener for the pack download result
internal class SearchResultListener(private val fragment: SearchFragment) : Function2<String, Bundle, Unit> {
	override fun invoke(requestKey: String, arg: Bundle) {
		val stickerPack: StickerPack = arg.getSerializable("PACK") as StickerPack
	    // getBoolean returns false when the key is absent, so a missing flag counts as failure.
	    val isSuccess: Boolean = arg.getBoolean("camera_result_key")
		if (!isSuccess) {
		   fragment.showDownloadErrorDialog(R.string.error_downloading_pack, 3500L)
		} else {
		    fragment.addPackToWhatsApp(fragment, stickerPack)
		}
	}
}
