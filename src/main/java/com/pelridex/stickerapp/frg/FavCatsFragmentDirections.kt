/*
 * Builds the navigation directions that leave the favourites hub for its two lists, favourite
 * stickers and favourite packs; each direction carries only an action id and no arguments.
 */
package com.pelridex.stickerapp.frg

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R

/** Safe-Args directions from the favourites hub. */
class FavCatsFragmentDirections private constructor() {
    companion object {
        fun actionFavCatsFragmentToFavStickersFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_favCatsFragment_to_favStickersFragment)

        fun actionFavCatsFragmentToFavPacksFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_favCatsFragment_to_favPacksFragment)
    }
}
