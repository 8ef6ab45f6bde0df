package stickers.app.core.editor.photo;

/**
 * Style properties of an editor layer, as keys of a property map.
 */
public enum ViewProperty {
    COLOR,
    GRAVITY
}
