package com.pelridex.stickerapp.maker.models

/**
 * Text type of an editor text style.
 */
enum class TextType {
    PLAIN
}
