/*
 * A list item that holds only an Int title and reports no genre ids.
 */
package com.pelridex.stickerapp.data

class EmojisTitle(var title: Int): RecyclerItem {
    override fun getGenreIds(): List<Int> {
        return emptyList()
    }
}
