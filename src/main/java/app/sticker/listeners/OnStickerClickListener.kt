package app.sticker.listeners

/**
 * A decoration sticker was picked in the editor's sticker pages; it is passed as its image uri.
 */
interface OnStickerClickListener {
    fun onStickerSelected(uri: String)
}
