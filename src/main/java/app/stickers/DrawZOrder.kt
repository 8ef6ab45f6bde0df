package app.stickers

/**
 * Whether brush strokes are drawn in front of or behind the image.
 */
enum class DrawZOrder {
    FRONT, BACK
}
