/*
 * Emoji entry that has a primary value, further values and a code, usable as a list item.
 */
package com.pelridex.stickerapp.data

import com.google.gson.annotations.SerializedName

class EmojiTextModel(
    @SerializedName("emojiValue") var emojiValue: String,
    var emojiValues: List<String>,
    var emojiCode: String = ""
) : RecyclerItem {
    /**
     * Builds a new list on each read, with the primary value first; for example "a" plus ["b","c"]
     * gives ["a","b","c"].
     */
    val emojis: List<String>
        get() {
            val emojis = ArrayList<String>()
            emojis.add(emojiValue)
            emojis.addAll(emojiValues)
            return emojis
        }

    /**
     * Returns null, where EmojiImage returns an empty list.
     */
    override fun getGenreIds(): List<Int>? {
        return null
    }
}
