/*
 * Holds an id together with App and Token strings as one plain value.
 */
package com.pelridex.stickerapp.data

data class EmotionStickersDataModel(
    val id: Int,
    val App: String,
    val Token: String
)
