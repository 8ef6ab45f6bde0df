/*
 * Feeds Glide's ListPreloader with stickers to fetch ahead of scrolling. For each adapter position
 * it offers at most that one sticker, and it builds a Glide request that loads the sticker's
 * fileUri at the width and height given to the constructor.
 */
package com.pelridex.stickerapp.data

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import java.util.Collections

class StickerPreloadModelProvider(val imageWidthPixels: Int, val imageHeightPixels: Int, val con: Context, val stickers: List<Sticker>)
    : ListPreloader.PreloadModelProvider<Sticker> {
    /**
     * Returns the sticker at the given position, or an empty list if there is none.
     */
    override fun getPreloadItems(position: Int): MutableList<Sticker> {
        // getOrNull keeps out-of-range positions from throwing. For example, position 10 in a list
        // of 10 stickers yields the empty list, so nothing is preloaded.
        val sticker = stickers.getOrNull(position) ?: return Collections.emptyList()
        return Collections.singletonList(sticker)
    }
    override fun getPreloadRequestBuilder(item: Sticker): RequestBuilder<*>? {
       // The request is sized by imageWidthPixels and imageHeightPixels, not by the sticker's own
       // dimensions.
       return Glide.with(con)
            .load(item.fileUri).override(imageWidthPixels,imageHeightPixels)
    }
}
