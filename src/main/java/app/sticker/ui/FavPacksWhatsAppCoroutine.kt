/*
 * Passes the activity and a callback to ActivityRunner.run. The callback builds an l0_2 from 2,
 * this fragment and the pack, then calls its onAdClosed.
 */
package app.sticker.ui

import androidx.fragment.app.FragmentActivity
import ads.ActivityRunner
import com.applovin.exoplayer2.a.l0_2
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.FavPacksFragment

fun FavPacksFragment.FavPacksWhatsAppCoroutine(requireActivity: FragmentActivity, pack: StickerPack) {
    ActivityRunner.run(requireActivity) { l0_2(2, this, pack).onAdClosed() }
}
