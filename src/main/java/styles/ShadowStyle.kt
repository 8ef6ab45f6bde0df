package styles

/**
 * Text shadow and preset styles of the editor. Callers switch on ordinals (EditorFontsFragment
 * previews: 2 outline, 5 to 8 styles 1 to 4; TextStyleColorUpdater hides the option button for
 * 0, 1, 5 and 8), so the order is fixed.
 */
enum class ShadowStyle {
    PLAIN, CANCEL, OUTLINE, TEXT_3D, CUSTOM, STYLE_1, STYLE_2, STYLE_3, STYLE_4,
    HALO, DROP_SHADOW, INSAINIBU, CHUNK, ANTONIO, VT323
}
