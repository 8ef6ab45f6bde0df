/*
 * Pack list entry with id, icon, language, counts and order; showList and title stay mutable, and
 * getGenreIds returns an empty list.
 */
package com.pelridex.stickerapp.data

data class PackList(
    val id: String,
    val icon: String,
    val lang: String,
    var showList: Boolean,
    val showOrder: Int,
    val packsCount: Int,
    val newCount: Int,
    val animated: Boolean,
    var title: String
):RecyclerItem{
    override fun getGenreIds(): List<Int> {
        return listOf()
    }
}
