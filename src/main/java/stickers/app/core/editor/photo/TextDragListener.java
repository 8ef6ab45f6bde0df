package stickers.app.core.editor.photo;

/**
 * Dragging a text layer works as dragging an emoji layer: the delete button removes it.
 */
public class TextDragListener extends EmojiDragListener {
    public TextDragListener(PhotoEditor editor) {
        super(editor);
    }
}
