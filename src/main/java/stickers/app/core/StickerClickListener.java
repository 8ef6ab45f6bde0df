package stickers.app.core;

/**
 * Taps on the rows of the legacy lists (StickerAdapter) and of the emoji search dialog.
 * An item tap sends (adapter position, action): 1 the item itself, 6 its add button, 7 and 8 its
 * first and second emoji. An emoji tap sends (position, index, emoji).
 * The legacy screens name these two calls differently (onItemClick, onStickerClick, onItemAction,
 * onImageClick; onStatusChanged, onEvent, onEmojiSelected, onEmojiClick): each name passes the call
 * on to the next one, so a screen overrides the one it names and receives every tap.
 */
public interface StickerClickListener {

    default void onItemClick(int position, int action) {
        onStickerClick(position, action);
    }

    default void onStickerClick(int position, int action) {
        onItemAction(position, action);
    }

    default void onItemAction(int position, int action) {
        onImageClick(position, action);
    }

    default void onImageClick(int position, int action) {
    }

    default void onStatusChanged(int position, int index, String emoji) {
        onEvent(position, index, emoji);
    }

    default void onEvent(int position, int index, String emoji) {
        onEmojiSelected(position, index, emoji);
    }

    default void onEmojiSelected(int position, int index, String emoji) {
        onEmojiClick(position, index, emoji);
    }

    default void onEmojiClick(int position, int index, String emoji) {
    }
}
