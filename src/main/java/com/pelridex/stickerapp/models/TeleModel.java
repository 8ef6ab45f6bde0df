/*
 * List item with no fields; getGenreIds returns null.
 */
package com.pelridex.stickerapp.models;

import sticker.app.core.ListItem;

import java.util.List;

public class TeleModel implements ListItem{
    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
