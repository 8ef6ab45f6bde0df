/*
 * List item holding an int icon value and a selection flag. The flag starts true, so a new item
 * begins selected. getGenreIds returns null because this item has no genre ids.
 */
package com.pelridex.stickerapp.maker.models;

import com.pelridex.stickerapp.data.RecyclerItem;

import java.util.List;

public class DrawBlurModel implements ItemSelection, RecyclerItem {

    private int icon;
    private boolean selected = true;

    public DrawBlurModel(int icon) {
        this.setIcon(icon);
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
