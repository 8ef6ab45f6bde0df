/*
 * Reads the user's packs once from the DAO, then switches to the main dispatcher to set the
 * new-pack name hint from that list.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.NewPackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class NewPackLoadCoroutine(private val fragment: NewPackFragment) {
    suspend operator fun invoke() {
        val dao = fragment.database.getDao()!!
        // first() suspends until the flow emits once, then stops collecting, so later changes are
        // not seen.
        val packs: List<StickerPack> = dao.myPacks().first()

        withContext(Dispatchers.Main) {
            NewPackHintCoroutine(packs, fragment).invoke()
        }
    }
}
