/*
 * Observes the home pack list: each emitted list goes to the adapter, then a main-dispatcher
 * coroutine in the fragment's lifecycle scope runs HomeProgressCoroutine for the fragment.
 */
package app.sticker.ui

import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeListObserver(private val fragment: HomeFragment) : (List<StickerPack>) -> Unit {
    override fun invoke(packs: List<StickerPack>) {
        val fragment = this.fragment
        fragment.packsAdapter.submitList(packs)
        val lifecycleScope2 = fragment.lifecycleScope
        lifecycleScope2.launch(Dispatchers.Main) {
            with(HomeProgressCoroutine(fragment)) { invoke() }
        }
    }
}
