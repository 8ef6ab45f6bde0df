/*
 * Mutable holder for a text sticker's identity, state and styling, usable as a RecyclerItem; each
 * field starts empty, null or false and textType starts at PLAIN, so callers fill it in after
 * construction.
 */
package com.pelridex.stickerapp.data

import java.util.Date
import styles.ShadowStyle

//text sticker object
class TextSticker : RecyclerItem {
    override fun getGenreIds(): MutableList<Int> {
        TODO("Not yet implemented")
    }

    /**
     * TextStickerDiffCallback matches rows by this value and compares it again for content.
     */
    var iD = ""
    var demoUri: String? = null
    var imageUri: String? = null
    var isLocked = false
    var isDownloaded = false
    var createDate: Date? = null
    var bgColor: String? = null
    var borderColor: String? = null
    var fontName: String? = null
    var fontColorType: Long? = null
    var fontColors: List<String>? = null
    var borderSize: Long? = null
    var shadowColor: String? = null
    var fontSize: Long? = null
    var shadowX: Long? = null
    var shadowY: Long? = null
    var textType: ShadowStyle = ShadowStyle.PLAIN
    var textList: List<String>? = null
}
