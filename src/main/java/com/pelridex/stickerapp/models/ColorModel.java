/*
 * List item holding a color type and an int array of colors.
 */
package com.pelridex.stickerapp.models;

import android.os.Parcel;

import sticker.app.core.ListItem;
import com.pelridex.stickerapp.maker.models.ColorType;

import java.util.List;

public class ColorModel implements ListItem{

    public int[] colors;
    public ColorType colorType = ColorType.ONE;

    public ColorModel(ColorType colorType, int... color) {
        this.colorType = colorType;
        // A single color is duplicated into two entries, so (ONE, RED) stores {RED, RED}. Passing
        // no colors throws on color[0].
        if(color.length > 1)
            this.colors = color;
        else this.colors = new int[]{color[0], color[0]};
    }

    /**
     * Only the colors array is read; colorType keeps its ONE default.
     */
    public ColorModel(Parcel in) {
        colors = in.createIntArray();
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
