package stickers.app.core;

/**
 * The editor's listener of EmojiSearchDialog: onEmojiSelected (from StickerClickListener) gets the
 * picked emoji; onEmojiClosed is for a dialog closed without one.
 */
public interface EmojiListener extends StickerClickListener {

    default void onEmojiClosed(int index, int total) {
    }
}
