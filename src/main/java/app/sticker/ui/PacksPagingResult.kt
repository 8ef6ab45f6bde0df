/*
 * Handles a fragment result carrying a serialized pack under "PACK". A false or absent
 * "camera_result_key" shows the download error toast; otherwise the pack is passed on for adding
 * to WhatsApp.
 */
package app.sticker.ui

import android.os.Bundle
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.PacksPagingFragment

class PacksPagingResult(private val fragment: PacksPagingFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, result: Bundle) {
        // The cast runs before the flag is read, so a missing pack throws even when the flag is
        // false.
        val pack = result.getSerializable("PACK") as StickerPack
        val bool = result.getBoolean("camera_result_key")

        if (!bool) {
            fragment.showDownloadErrorToast(R.string.error_downloading_pack, 3500L)
        } else{
            fragment.launchWhatsAppAdd(pack, fragment)
        }
    }
}
