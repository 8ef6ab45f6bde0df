package app.sticker.ui

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment
import com.pelridex.stickerapp.util.Actions
import app.navigation.AddStickerToPackDirections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.parcel.ParcelHelper

/**
 * Coroutine behind {@code MyStickerDetailsFragment.createNewPack}.
 *
 * <p>Runs on Dispatchers.IO, inserts the pack into DB, then navigates with the given action.
 */
class StickerCreatePackCoroutine(
    private val pack: StickerPack,
    private val fragment: MyStickerDetailsFragment,
    private val actions: Actions
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            StickerCreatePackLoadCoroutine(pack, fragment, actions).run()
        }
    }

    /**
     * Inner coroutine that loads packs, inserts the new one, and navigates.
     */
    class StickerCreatePackLoadCoroutine(
        private val pack: StickerPack,
        private val fragment: MyStickerDetailsFragment,
        private val actions: Actions
    ) {
        suspend fun run() {
            val db = checkNotNull(fragment.database.stickerDao())
            val daoAll = db.myPacks()
            // Suspends until the flow emits once, takes that list and stops collecting.
            val packs = daoAll.first()

            // Default name uses format @string/default_pack_name + packs.size() + 1
            if (!packs.isEmpty()) {
                // Counts existing packs before the insert, e.g. 3 stored packs give the number 4.
                pack.name = fragment.getString(R.string.default_pack_name, packs.size + 1)
            }

            // Insert new pack into database
            val dao = checkNotNull(fragment.database.stickerDao())
            // Inserted after counting, so the new pack is not in the count above.
            dao.insert(pack)

            // Navigate on the main dispatcher
            withContext(Dispatchers.Main) {
                // Navigation must run on the main thread. It runs only after the insert has
                // completed.
                StickerCreatePackUiCoroutine(pack, fragment, actions).run()
            }
        }

        /** Navigation step -- runs on Main thread. */
        class StickerCreatePackUiCoroutine(
            private val pack: StickerPack,
            private val fragment: MyStickerDetailsFragment,
            private val actions: Actions
        ) {
            suspend fun run() {
                val sticker = fragment.viewModel.sticker
                val directions = AddStickerToPackDirections(actions, pack, sticker, null, null)
                val nav = ParcelHelper.findNavController(fragment)
                nav.navigate(directions)
            }
        }
    }
}
