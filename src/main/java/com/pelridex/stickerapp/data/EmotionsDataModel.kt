/*
 * Holds a list of Emotion records plus two key strings, a status code and a message.
 */
package com.pelridex.stickerapp.data

data class EmotionsDataModel(
    val emotions: List<Emotion>,
    val tenorApiKey: String,
    val clientKey: String,
    val status: Int,
    val message: String
)
