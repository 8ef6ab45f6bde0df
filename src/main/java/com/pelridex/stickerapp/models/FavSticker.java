/*
 * Sticker subtype that adds StickerInt and declares no members of its own.
 */
package com.pelridex.stickerapp.models;

import com.pelridex.stickerapp.Sticker;

public class FavSticker extends Sticker implements StickerInt{
}
