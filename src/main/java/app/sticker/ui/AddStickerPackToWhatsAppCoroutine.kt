/*
 * Runs one action for the selected sticker pack through ActivityRunner.run on the given activity,
 * so callers only construct this object and invoke it from a coroutine.
 */
package app.sticker.ui

import androidx.fragment.app.FragmentActivity
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.PacksFragment
import ads.ActivityRunner

class AddStickerPackToWhatsAppCoroutine(
    private val activity: FragmentActivity,
    private val selectedStickerPack: StickerPack,
    private val parentFragment: PacksFragment,
) {
    suspend operator fun invoke() {
        ActivityRunner.run(activity) {
            // Inside the runner block an l0_2 is built from the pack and parent fragment, and its
            // onAdClosed is called directly.
            com.applovin.exoplayer2.a.l0_2(1, selectedStickerPack, parentFragment).onAdClosed()
        }
    }
}
