/*
 * List item carrying an int index and an optional emoji string. The one-argument constructor
 * leaves emoji null.
 */
package com.pelridex.stickerapp.models;

import sticker.app.core.ListItem;

import java.util.List;

public class MoreModel implements ListItem {
    public int index = 0;
    public String emoji;

    public MoreModel(int index) {
        this.index = index;
    }

    public MoreModel(int index, String emoji) {
        this.index = index;
        this.emoji = emoji;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
