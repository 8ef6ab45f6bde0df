package app.sticker.ui

import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.frg.PackDetailsFragment
import kotlinx.coroutines.launch

/**
 * Runs the fragment's check and then either launches the follow-up coroutine
 * or, while the fragment is attached to an activity, starts the sticker download.
 */
class PackDetailsCoroutine(
    private val fragment: PackDetailsFragment
) {

    suspend fun invokeSuspend() {
        val detailsFragment = fragment
        // The follow-up runs in the fragment's lifecycleScope, so it is cancelled when that
        // lifecycle ends.
        if (PackDetailsFragment.isWhatsAppAvailable(detailsFragment)) {
            detailsFragment.lifecycleScope.launch {
                PackDetailsWhatsAppCoroutine(detailsFragment).invokeSuspend()
            }
        } else if (detailsFragment.activity != null) {
            val pack = detailsFragment.downloadViewModel.value.packId
            PackDetailsFragment.startStickerDownload(detailsFragment, pack)
        }
    }

}
