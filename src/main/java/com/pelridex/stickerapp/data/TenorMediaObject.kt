package com.pelridex.stickerapp.data

import java.io.Serializable

//media object from tenor
data class TenorMediaObject(
    val url: String,
    val dims: List<Int>,
    val size: Long,
    val preview: String,
    val duration: Float
) : Serializable
