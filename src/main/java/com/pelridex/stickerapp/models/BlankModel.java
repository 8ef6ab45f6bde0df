/*
 * A list item with no data; getGenreIds returns null.
 */
package com.pelridex.stickerapp.models;

import com.pelridex.stickerapp.data.RecyclerItem;

import java.util.List;

public class BlankModel implements RecyclerItem {

    public List<Integer> getGenreIds() {
        return null;
    }
}
