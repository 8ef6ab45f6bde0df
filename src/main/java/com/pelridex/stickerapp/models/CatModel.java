/*
 * Category item read by Gson: id, icon and items come from JSON keys of the same names, name comes
 * from its field name, and items starts as an empty list.
 */
package com.pelridex.stickerapp.models;

import com.google.gson.annotations.SerializedName;

import sticker.app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

import data.source.ItemData;

public class CatModel implements ListItem{
    public String name;
    public @SerializedName("id") String id;
    public @SerializedName("icon") String icon;
    public @SerializedName("items") List<ListItem> items = new ArrayList<>();

    public CatModel() {
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    public void setData(ItemData data) {

    }

}
