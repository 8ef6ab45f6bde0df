/*
 * Wraps a drawable resource id as a list item and reports no genre ids.
 */
package com.pelridex.stickerapp.data

class EmojiImage(var image: Int) : RecyclerItem {

    override fun getGenreIds(): List<Int> {
        return emptyList()
    }
}
