/*
 * Gson-mapped tab entry with id, title, a single icon string and a list of icon strings;
 * getGenreIds returns null.
 */
package com.pelridex.stickerapp.models;

import com.google.gson.annotations.SerializedName;

import sticker.app.core.ListItem;

import java.util.List;

public class TabModel2 implements ListItem {

    public @SerializedName("id") String id;
    public @SerializedName("title") String title;
    public @SerializedName("icon") String icon;
    public @SerializedName("icons") List<String> icons;

    public TabModel2() {

    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

}
