/*
 * Row shape for full-text sticker search, with Gson reading the "id" key into rowid.
 */
package com.pelridex.stickerapp.data

import com.google.gson.annotations.SerializedName

data class StickerFts(

    @field:SerializedName(value = "id")
    val rowid: Int,
    var fileName: String,
    var packId: String,
    val emojis: List<String>
)
