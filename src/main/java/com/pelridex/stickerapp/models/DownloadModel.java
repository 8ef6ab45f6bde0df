/*
 * List item that carries only an id string; getGenreIds returns null.
 */
package com.pelridex.stickerapp.models;

import sticker.app.core.ListItem;

import java.util.List;

public class DownloadModel implements ListItem{

    public String id;
    public DownloadModel(String id) {
        this.id = id;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
