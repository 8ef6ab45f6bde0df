/*
 * Saves a new pack to the database and then navigates with it on the main thread. When packs
 * already exist, the new pack is renamed by count first.
 */
package app.sticker.ui

import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.ChoosePackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun ChoosePackFragment.CreateNewPackCoroutine(pack: StickerPack) {
    val db = database.dao!!

    // Reads one snapshot of the packs from the flow. With 2 existing packs the name gets 3; with
    // none, the pack keeps its given name.
    val packsData = db.packsFlow.first()

    if (packsData.isNotEmpty()) {
        pack.name = getString(R.string.default_pack_name, packsData.size + 1)
    }
    database.dao!!.insertPack(pack)

    withContext(Dispatchers.Main) {
        CreateNewPackNavCoroutine(pack)
    }
}
