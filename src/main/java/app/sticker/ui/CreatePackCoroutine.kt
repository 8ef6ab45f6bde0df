/*
 * Stores a new pack, numbering its name when other packs already exist, then hands it to the
 * previous screen's saved state and closes the sheet.
 */
package app.sticker.ui

import androidx.navigation.fragment.NavHostFragment
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.ChooseBottomPackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun CreatePackCoroutine(
    fragment: ChooseBottomPackFragment,
    pack: StickerPack
) {
    val packs = fragment.database.getDao()!!.allPacks.first()
    if (packs.isNotEmpty()) {
        // Three stored packs give the format argument 4; with none stored, the pack keeps its
        // existing name.
        pack.name = fragment.getString(R.string.default_pack_name, packs.size + 1)
    }
    fragment.database.getDao()!!.insertPack(pack)

    withContext(Dispatchers.Main){
        val navController = NavHostFragment.findNavController(fragment)
        navController.previousBackStackEntry?.savedStateHandle?.set("pack", pack)
        fragment.dismiss()
    }
}
