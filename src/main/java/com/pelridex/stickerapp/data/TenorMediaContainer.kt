package com.pelridex.stickerapp.data

import java.io.Serializable

//media formats for gif from tenor
data class TenorMediaContainer(
    val gif: TenorMediaObject,
    val nanogif: TenorMediaObject
) : Serializable
