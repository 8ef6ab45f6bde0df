package app.sticker.ui

import androidx.fragment.app.FragmentActivity
import ads.ActivityRunner
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.PacksPagingFragment

class PacksPagingWhatsAppTask(private val activity: FragmentActivity, private val pack: StickerPack, private val fragment: PacksPagingFragment) {

    /**
     * Offers the pack to WhatsApp (launchWhatsAppAdd) through ActivityRunner on this activity.
     */
    suspend fun execute() {
        ActivityRunner.run(activity) { fragment.launchWhatsAppAdd(pack, fragment) }
    }
}
