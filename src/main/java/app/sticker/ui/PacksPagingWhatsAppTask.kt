package app.sticker.ui

import androidx.fragment.app.FragmentActivity
import ads.ActivityRunner
import com.applovin.exoplayer2.a.p0_2
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.PacksPagingFragment

class PacksPagingWhatsAppTask(private val activity: FragmentActivity, private val pack: StickerPack, private val fragment: PacksPagingFragment) {

    /**
     * Runs p0_2 built from 4, the pack and the fragment through ActivityRunner on this activity.
     */
    suspend fun execute() {
        ActivityRunner.run(activity) { p0_2(4, pack, fragment).onAdClosed() }
    }
}
