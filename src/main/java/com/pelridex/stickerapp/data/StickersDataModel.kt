/*
 * Holds one server response: its stickers, a status code and a message.
 */
package com.pelridex.stickerapp.data

data class StickersDataModel (
   val stickers: List<ServerSticker>,
   val status: Int,
   val message: String

)
