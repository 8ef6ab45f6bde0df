/*
 * Loads the packs to offer in the pack chooser and hands them to ReadPacksUpdateCoroutine on the
 * main thread. For ADD_TO and COPY it picks the animated or plain query from the shared sticker.
 * Every other action uses the plain query.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.ChooseBottomPackFragment
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReadPacksCoroutine(
    private val fragment: ChooseBottomPackFragment
) {
    suspend operator fun invoke() {
        // Each URI beyond the first lowers the limit by one. Five URIs give 30 - 4 = 26, a missing
        // array gives 30, and an empty array gives 31.
        val limit = 30 - (fragment.shareArgs.stickerUris?.size?.minus(1) ?: 0)

        // Pilih query berdasarkan action
        val packs: List<StickerPack> = when (fragment.shareArgs.action) {
            Actions.ADD_TO, Actions.COPY -> {
                // For ADD_TO and COPY the sticker argument must be present, or this throws.
                val sticker = fragment.shareArgs.sticker!!
                val dao = fragment.database.getDao()!!

                when {
                    sticker.animated -> dao.getPacksAnimated(limit = limit)
                    else -> dao.getPacks(limit = limit)
                }
            }

            else -> {
                fragment.database.getDao()!!.getPacks(limit = limit)
            }
        }

        // Update UI di Main thread
        withContext(Dispatchers.Main) {
            ReadPacksUpdateCoroutine(packs, fragment).invoke()
        }
    }
}
