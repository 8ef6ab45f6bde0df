package stickers.app.core.editor.photo;

/**
 * Listener of the older PhotoEditor. It declares no callbacks: the editor only checks that one
 * is set.
 */
public interface PhotoEditorListener {
}
