package d.h.a;

import com.google.firebase.firestore.DocumentSnapshot;
import com.pelridex.stickerapp.Sticker;
import com.pelridex.stickerapp.StickerPackDetailsActivity3;

/**
 * A "Stickers2" document as a Sticker, read as the pack details screen reads its stickers.
 */
public final class StickerParser {
    private StickerParser() {
    }

    public static Sticker parse(DocumentSnapshot document) {
        return StickerPackDetailsActivity3.parseSticker(document);
    }
}
