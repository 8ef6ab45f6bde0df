/*
 * Reads the favorite packs from the fragment's database, and if any exist, loads one pack's tray
 * image into the fragment's tray view. The image load runs on the main dispatcher in the view
 * lifecycle scope.
 */
package app.sticker.ui

import androidx.lifecycle.lifecycleScope
import app.util.collections.t_2
import com.bumptech.glide.Glide
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.frg.FavCatsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavCatsPackLoader(private val fragment: FavCatsFragment) {
    fun run() {
        val dao = fragment.database.value.dao
        // Fails fast with IllegalStateException when the database has no dao.
        checkNotNull(dao)
        // This query runs on whatever thread calls run. Only the image load is moved to the main
        // dispatcher.
        val packs = dao.getFavoritePacks()
        if (packs.isNotEmpty()) {
            // Scoped to the view lifecycle, so the launch is cancelled if the view is destroyed
            // before it starts.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                TrayImageLoader(fragment, packs).run()
            }
        }
    }

    class TrayImageLoader(
        private val fragment: FavCatsFragment,
        private val packs: List<StickerPack>,
    ) {
        fun run() {
            // Tries the pack's trayImageUrl first. If that fails, it retries with the URL from
            // swapPackHost, and if that also fails, it shows the load_error drawable. binding!!
            // throws if the view binding is already cleared.
            GlideApp.with(fragment)
                .load(t_2.d0(packs).trayImageUrl)
                .error(
                    Glide.with(fragment)
                        .load(FavCatsFragment.swapPackHost(fragment, t_2.d0(packs).trayImageUrl))
                        .error(R.drawable.load_error)
                )
                .into(fragment.binding!!.trayImage)
        }
    }
}
