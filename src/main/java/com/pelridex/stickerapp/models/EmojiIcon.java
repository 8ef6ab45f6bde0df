/*
 * Plain holder with four public string fields and no behavior.
 */
package com.pelridex.stickerapp.models;

public class EmojiIcon {
    public String emoji;
    public String description;
    public String category;
    public String code;
}
