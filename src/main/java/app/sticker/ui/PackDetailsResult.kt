/*
 * Handles a fragment result. If the boolean under "camera_result_key" is false or absent, it shows
 * the download error toast; otherwise it adds the pack to WhatsApp.
 */
package app.sticker.ui

import android.os.Bundle
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.PackDetailsFragment

class PackDetailsResult(private val fragment: PackDetailsFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, result: Bundle) {
        val bool = result.getBoolean("camera_result_key")

        if (!bool) {
            fragment.showTimedToast(R.string.error_downloading_pack, 3500L)
        } else{
            fragment.addToWhatsApp()
        }
    }
}
