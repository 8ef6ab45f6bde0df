package app.stickers

/**
 * What a picked colour applies to: the text, its border or its label. TextStyleSliderListener
 * switches on these ordinals.
 */
enum class ColorTarget {
    TEXT, BORDER, LABEL
}
