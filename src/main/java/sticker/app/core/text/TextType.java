package sticker.app.core.text;

/**
 * How the older maker's text is outlined. The renderers pick stroke widths by ordinal (1 and 2
 * the thin outline, 3 the border width), so the order is fixed.
 */
public enum TextType {
    PLAIN,
    OUTLINE,
    DOUBLE_OUTLINE,
    THICK_OUTLINE
}
