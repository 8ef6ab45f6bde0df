/*
 * Gson-mapped tab entry: id, title, icon, bg, a long order and a second title come from JSON keys
 * of the same names.
 */
package com.pelridex.stickerapp.models;

import com.google.gson.annotations.SerializedName;

import sticker.app.core.ListItem;

import java.util.List;

public class TabModel implements ListItem{

    public @SerializedName("id") String id;
    public @SerializedName("title") String title;
    public @SerializedName("icon") String icon;
    public @SerializedName("bg") String bg;
    public @SerializedName("order") long order;
    public @SerializedName("title2") String title2;
    /**
     * view_type is a string that stays "1" when the JSON omits it, because Gson fills an object
     * built with the no-arg constructor.
     */
    public @SerializedName("view_type") String view_type = "1";

    public TabModel() {

    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

}
