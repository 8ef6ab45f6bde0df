package com.pelridex.stickerapp.util

/** The fixed pack lists that open from the categories screen. */
enum class Categories {
    MY_PACKS_,
    FAVORITES
}
