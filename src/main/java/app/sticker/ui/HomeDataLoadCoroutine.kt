/*
 * Loads the new packs list from the dao, then launches a main-thread coroutine in the fragment's
 * lifecycle scope that switches the screen to its loaded state.
 */
package app.sticker.ui

import androidx.lifecycle.lifecycleScope
import com.pelridex.stickerapp.frg.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun HomeFragment.HomeDataLoadCoroutine() {
    val stickerPacks = database.getDao()!!.getNewPacksList()


    // Update the UI on the main thread
    lifecycleScope.launch(Dispatchers.Main) {
        HomeDataLoadedUiCoroutine()
    }
}
