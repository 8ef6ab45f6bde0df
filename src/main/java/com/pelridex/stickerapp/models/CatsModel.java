/*
 * Category group item mapped by Gson like a single category. name defaults to an empty string and
 * spans starts at 2 unless set.
 */
package com.pelridex.stickerapp.models;

import com.google.gson.annotations.SerializedName;

import sticker.app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

import data.source.ItemData;

public class CatsModel implements ListItem {
    public String name = "";
    public @SerializedName("id") String id;
    public @SerializedName("icon") String icon;
    public @SerializedName("items") List<ListItem> items = new ArrayList<>();
    public int spans = 2;

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    public void setData(ItemData data) {

    }
}
