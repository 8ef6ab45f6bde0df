package com.pelridex.stickerapp.maker.models

/**
 * Kind of a view added to the photo editor. PhotoEditor.inflateView picks the layout by ordinal
 * (2 image, 3 text sticker, 4 emoji, 5 sticker, 6 photo), so the order is fixed.
 */
enum class ViewType {
    BRUSH_DRAWING, TEXT, IMAGE, TEXT_STICKER, EMOJI, STICKER, PHOTO
}
