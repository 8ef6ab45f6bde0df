/*
 * Reads the favorite stickers and, if there are any, loads the first sticker's image into the
 * favorites cover. If that fails, it loads from a URI with the pack host swapped, and then falls
 * back to an error drawable.
 */
package app.sticker.ui

import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import com.pelridex.stickerapp.frg.FavCatsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun LoadFavStickersCoroutine(
    fragment: FavCatsFragment,
) {
    val favs = fragment.database.getDao()!!.getFavoriteStickers()
    if (favs.isNotEmpty()) {
        // The Glide and binding calls run on the main thread, in a scope tied to the fragment
        // view's lifecycle.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            GlideApp.with(fragment)
                .load(favs.first().fileUri).error(
                    Glide.with(fragment).load(FavCatsFragment.swapPackHost(fragment, favs.first().fileUri))
                        .error(R.drawable.load_error)
                ).into(fragment.binding!!.favoritesCover)
        }
    }
}
