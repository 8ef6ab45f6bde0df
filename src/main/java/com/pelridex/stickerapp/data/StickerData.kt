/*
 * Maps a compact JSON record, where Gson binds the keys s1 to s5 to the named fields, into a list
 * item.
 */
package com.pelridex.stickerapp.data

import com.google.gson.annotations.SerializedName

data class StickerData(
    @field:SerializedName("s1")
    var fileName: String,
    @field:SerializedName("s2")
    var fileUri: String,
    @field:SerializedName("s3")
    var size: Long,
    @field:SerializedName("s4")
    var downloads: Long,
    @field:SerializedName("s5")
    var emojis: List<String>,
) : RecyclerItem {
    /**
     * Always reports no genre ids.
     */
    override fun getGenreIds(): List<Int>? {
        return null
    }
}
