/*
 * Handles a fragment result carrying a downloaded pack: when the flag is true the pack goes to
 * NewPacksFragment.addToWhatsApp, otherwise an error toast shows for 3500 ms.
 */
package app.sticker.ui

import android.os.Bundle
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.NewPacksFragment

internal class PackDownloadResultCallback(
    private val f: NewPacksFragment,
) : (String, Bundle) -> Unit {

    override fun invoke(
        requestKey: String,
        bundle: Bundle
    ) {
        // The cast runs before the flag is read, so a result with no PACK entry throws even when
        // it reports failure.
        val newPack = bundle.getSerializable("PACK") as StickerPack
        val add = bundle.getBoolean("camera_result_key")
        if (!add) {
            f.showToast(R.string.error_downloading_pack, 3500L)
        } else
            NewPacksFragment.addToWhatsApp(f, newPack)
    }

}
