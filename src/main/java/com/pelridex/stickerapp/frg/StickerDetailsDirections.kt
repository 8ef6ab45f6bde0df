package com.pelridex.stickerapp.frg

import androidx.navigation.NavDirections
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPass

/** Safe-Args directions of the sticker details destination: the graph's global action to it. */
class StickerDetailsDirections private constructor() {
    companion object {
        fun actionGlobalStickerDetails(st: Sticker, relatedStickers: Array<StickerPass>?): NavDirections =
            app.navigation.StickerDetailsDirections(st, relatedStickers)
    }
}
