package listeners

/**
 * An emoji was picked in the editor's emoji page; it is passed as text.
 */
interface OnPackClickListener {
    fun onEmojiSelected(emoji: String)
}
