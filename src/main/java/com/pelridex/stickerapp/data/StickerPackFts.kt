/*
 * Holds a pack's searchable fields; rowid maps to the JSON key id.
 */
package com.pelridex.stickerapp.data

import com.google.gson.annotations.SerializedName

data class StickerPackFts(
    @SerializedName("id") val rowid: Int,
    val identifier: String,
    val name: String,
    val listId: String,
    val tags: List<String>
)
