/*
 * Fragment-result listener for the favourite packs screen. It reads the StickerPack under "PACK"
 * and adds it to WhatsApp when the "camera_result_key" flag is true. Otherwise it shows a download
 * error toast for 3500 ms, and a missing flag reads as false.
 */
package app.sticker.ui

import android.os.Bundle
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.FavPacksFragment

class FavPacksResultHandler(private val fragment: FavPacksFragment) : Function2<String, Bundle, Unit>  {
    override fun invoke(requestKey: String, result: Bundle) {
        val pack = result.getSerializable("PACK") as StickerPack
        if (result.getBoolean("camera_result_key")) {
            FavPacksFragment.addToWhatsApp(fragment, pack)
        } else {
            fragment.showDownloadErrorToast(R.string.error_downloading_pack, 3500L)
        }
    }
}
