/*
 * An emotion record read from JSON with Gson, where each SerializedName maps a lowercase key to a
 * capitalized property. Image has a constructor default of "0".
 */
package com.pelridex.stickerapp.data

import com.google.gson.annotations.SerializedName

data class Emotion(
    @SerializedName("id")
    val Id: Int,
    @SerializedName("title")
    val Title: String,
    @SerializedName("image")
    var Image: String = "0",
    @SerializedName("showOrder")
    val ShowOrder: Int
): RecyclerItem {
    override fun getGenreIds(): List<Int> {
        TODO("Not yet implemented")
    }
}
