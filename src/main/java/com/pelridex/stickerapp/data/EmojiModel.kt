/*
 * Data holder for a mutable list of EmojiTextModel entries.
 */
package com.pelridex.stickerapp.data

data class EmojiModel(
    var emojis: List<EmojiTextModel>
)
