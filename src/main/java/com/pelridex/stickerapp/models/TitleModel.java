/*
 * Gson-mapped heading item with a title, two subtitles that default to empty, an icon string and a
 * clear flag.
 */
package com.pelridex.stickerapp.models;

import com.google.gson.annotations.SerializedName;

import sticker.app.core.ListItem;

import java.util.List;

public class TitleModel implements ListItem{

    public @SerializedName("title") String title;
    public @SerializedName("sub_title") String sub_title = "";
    public @SerializedName("sub_title2") String sub_title2 = "";
    public @SerializedName("icon") String icon;
    public @SerializedName("clear") Boolean clear;

    public TitleModel(String title, String sub_title, String sub_title2, String icon, Boolean clear) {
        this.title = title;
        this.sub_title = sub_title;
        // Every occurrence of the http scheme in icon is rewritten to https. icon must be non-null
        // because replace is called on it.
        this.icon = icon.replace("http:", "https:");
        this.sub_title2 = sub_title2;
        this.clear = clear;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
