/*
 * List item pairing a title with an int font value and a selection flag that starts false and is
 * set by callers.
 */
package com.pelridex.stickerapp.models;

import sticker.app.core.ListItem;

import java.util.List;

public class FontModel implements ListItem {

    public String title;
    public int font;
    public boolean isSelected;

    public FontModel(String title, int font) {
        this.title = title;
        this.font = font;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
