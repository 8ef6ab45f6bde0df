package com.pelridex.stickerapp.data

import com.google.gson.annotations.SerializedName

//gif object from tenor
data class TenorGifObject(
    val id: String,
    val title: String,
    @SerializedName("media_formats") val mediaFormats: TenorMediaContainer,
    val created: Float,
    @SerializedName("content_description") val contentDescription: String,
    @SerializedName("itemurl") val itemUrl: String,
    val url: String,
    val tags: List<String>,
    val flags: List<String>,
    val hasaudio: Boolean
)
