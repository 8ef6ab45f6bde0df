/*
 * Holds one sticker pack's metadata and its sticker list, deserialised from JSON. @Keep stops code
 * shrinking from renaming the fields that Gson matches by name.
 */
package com.pelridex.stickerapp.net

import androidx.annotation.Keep

@Keep
data class PackInfo(
    val packId: String,
    val name: String,
    val owner: String,
    val resourceUrlPrefix: String,
    val dynamicLink: String,
    val packUrl: String,
    val trayImageFile: String,
    val downloadSize: Long,
    val downloads: Long,
    val preview1: String,
    val preview2: String,
    val preview3: String,
    val preview4: String,
    val preview5: String,
    val androidPlayStoreLink: String,
    val telegramScheme:String,
    val stickers: List<StickerInfo>,
)
