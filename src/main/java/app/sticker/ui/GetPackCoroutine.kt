/*
 * Runs ReadPackDataCoroutine for the given pack id inside the fragment's lifecycle scope, so the
 * work is cancelled when that lifecycle is destroyed.
 */
package app.sticker.ui

import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.frg.PackDetailsLinkFragment
import kotlinx.coroutines.launch

fun PackDetailsLinkFragment.GetPackCoroutine(packId: String) {
    lifecycleScope.launch {
        ReadPackDataCoroutine(this@GetPackCoroutine, packId).run()
    }
}
