/*
 * Immutable sticker record shown as a list item; it has no genres, so getGenreIds returns an empty
 * list.
 */
package com.pelridex.stickerapp.net

import com.pelridex.stickerapp.data.RecyclerItem

data class StickerInfo(
    val sid: String,
    val fileName: String,
    val resourceUrl: String,
    val viewCount: Int,
    val animated: Boolean
): RecyclerItem {
    override fun getGenreIds(): List<Int> {
        return emptyList()
    }
}
