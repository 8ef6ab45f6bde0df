/*
 * Plain data holder pairing two RemoteStickerPack lists with a status code and a message.
 */
package com.pelridex.stickerapp.data

data class DataModel(val packs : List<RemoteStickerPack>, val update :  List<RemoteStickerPack>,
               val status:Int,
               val message: String)
