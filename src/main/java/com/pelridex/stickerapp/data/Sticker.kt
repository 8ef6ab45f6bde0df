/*
 * Holds one sticker's stored details along with mutable flags used when it is shown in a list, and
 * implements RecyclerItem so stickers can sit in a list with other item types.
 */
package com.pelridex.stickerapp.data

import java.util.Date

data class Sticker(
    var id: Int,
    var fileName: String,
    var packName: String,
    var packId: String,
    var fileUri: String,
    var size: Long,
    var downloads: Long,
    var animated: Boolean,
    var lastUpdateDate: Date,
    var isFavorite: Boolean,
    var emojis: List<String>
) : RecyclerItem {

    var position = 0
    var isTrending = false
    var showOrder = 0L
    var isAddSticker = false
    var showWithAnimation = false

    /**
     * A "0" string passed in is dropped, not added to the emoji list.
     */
    fun addEmoji(str: String) {
        if (emojis == null)
            emojis = ArrayList()
        if (str != "0")
            (emojis as ArrayList<String>).add(str)
    }

    override fun getGenreIds(): List<Int>? {
        TODO("Not yet implemented")
    }
}
