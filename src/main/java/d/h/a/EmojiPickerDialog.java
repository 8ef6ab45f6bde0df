package d.h.a;

import stickers.app.core.EmojiSearchDialog;

/**
 * The emoji search dialog of the images list: the legacy screens' emoji search (the chosen emoji
 * goes to listener).
 */
public class EmojiPickerDialog extends EmojiSearchDialog {
}
