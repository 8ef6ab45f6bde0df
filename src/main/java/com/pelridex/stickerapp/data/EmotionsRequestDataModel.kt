/*
 * Bundles lang, App and Token strings into one value.
 */
package com.pelridex.stickerapp.data

data class EmotionsRequestDataModel(
    val lang: String,
    val App: String,
    val Token: String
)
