/*
 * Hands the activity and a lambda to ActivityRunner.run; the lambda builds an l0_2 from the value
 * 3, the fragment and the pack, then calls its onAdClosed.
 */
package app.sticker.ui

import androidx.fragment.app.FragmentActivity
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.MyPackDetailsFragment
import ads.ActivityRunner
import com.applovin.exoplayer2.a.l0_2

class AddPackToWhatsAppCoroutine(
    private val activity: FragmentActivity,
    private val fragment: MyPackDetailsFragment,
    private val pack: StickerPack
) {
    suspend fun run() {
        ActivityRunner.run(activity) { l0_2(3, fragment, pack).onAdClosed() }
    }
}
