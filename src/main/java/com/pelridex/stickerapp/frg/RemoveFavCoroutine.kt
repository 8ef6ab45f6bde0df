package com.pelridex.stickerapp.frg

import com.pelridex.stickerapp.data.StickerPack

/** Takes a pack out of the favourites. */
class RemoveFavCoroutine(private val pack: StickerPack, private val fragment: FavPacksFragment) {
    suspend fun run() {
        fragment.database.getDao().setFavorite(false, pack.identifier)
    }
}
