/*
 * Passes each delivered pack list to readMyPacks in a new coroutine on the fragment's
 * lifecycleScope, which is cancelled once the fragment is destroyed.
 */
package app.sticker.ui

import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.MyPacksFragment
import kotlinx.coroutines.launch

class MyPacksListCallback(private val fragment: MyPacksFragment)
  : Function1<List<StickerPack>, Unit> {
    override fun invoke(list: List<StickerPack>) {
        fragment.lifecycleScope.launch { readMyPacks(list, fragment) }
    }
}
