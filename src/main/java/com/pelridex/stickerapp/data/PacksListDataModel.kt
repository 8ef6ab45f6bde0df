/*
 * Holds one parsed response: pack updates, remote packs, keys, a status and a message.
 */
package com.pelridex.stickerapp.data

data class PacksListDataModel(
    val packsList: List<PackListUpdate>,
    val packs: List<RemoteStickerPack>,
    val tenorApiKey: String,
    val clientKey: String,
    val status: Int,
    val message: String
)
