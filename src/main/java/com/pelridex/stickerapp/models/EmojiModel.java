/*
 * List item holding a text string set by the constructor and a code string that stays null until
 * assigned.
 */
package com.pelridex.stickerapp.models;

import sticker.app.core.ListItem;

import java.util.List;

public class EmojiModel implements ListItem{

    public String text, code;

    public EmojiModel(String text) {
        this.text = text;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
