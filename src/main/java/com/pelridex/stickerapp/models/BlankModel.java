package com.pelridex.stickerapp.models;

import sticker.app.core.ListItem;

import java.util.List;

/**
 * A list item with no fields. getGenreIds always returns null.
 */
public class BlankModel implements ListItem {

    public List<Integer> getGenreIds() {
        return null;
    }
}
