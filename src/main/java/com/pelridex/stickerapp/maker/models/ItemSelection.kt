package com.pelridex.stickerapp.maker.models

/**
 * A list item that can be marked selected.
 */
interface ItemSelection {
    fun isSelected(): Boolean
    fun setSelected(selected: Boolean)
}
