/*
 * When invokeSuspend is called, it hands the activity and a k_2 object to ActivityRunner.run; that
 * object is built from the fixed argument 5, the search fragment and the pack.
 */
package app.sticker.ui

import androidx.fragment.app.FragmentActivity
import app.sticker.helpers.ActivityRunner
import com.applovin.impl.mediation.debugger.ui.callbacks.k_2
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.SearchFragment

class AddPackToWhatsAppCoroutine2(
    private val activity: FragmentActivity,
    private val fragment: SearchFragment,
    private val pack: StickerPack
) {

    suspend fun invokeSuspend() {
        ActivityRunner.run(activity, k_2(5, fragment, pack))
    }

}
