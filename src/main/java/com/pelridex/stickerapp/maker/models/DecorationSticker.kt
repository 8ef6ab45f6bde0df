/*
 * Holds one decoration sticker's package name, icon URL and preview flag.
 */
package com.pelridex.stickerapp.maker.models

data class DecorationSticker(
    val packageName:String,
    val iconURL:String,
    val isPreview:Boolean
)
