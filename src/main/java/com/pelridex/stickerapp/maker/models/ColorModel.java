/*
 * Describes a colour choice shown in a selectable list: a solid colour or a gradient held as an
 * int array, plus a ColorType, a gradient orientation and an alpha. equals and hashCode use only
 * the colors array, so models with the same colours but a different type, orientation or alpha
 * count as equal. alpha is held on a 0–255 scale, and setAlpha and getOpacity convert to and from
 * a 0–100 percentage.
 */
package com.pelridex.stickerapp.maker.models;

import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;

import com.pelridex.stickerapp.data.RecyclerItem;

import app.stickers.ColorTarget;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ColorModel implements RecyclerItem {

    public boolean isSelected;
    public ColorTarget colorFor = ColorTarget.TEXT;
    public ColorType colorType = ColorType.ONE;
    public int colors[];
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
    private int alpha = 255;
    private String id;

    public ColorModel(ColorType colorType, int color, String name) {
    }

    /**
     * A single colour is doubled, so new ColorModel(ONE, red) stores {red, red} and still has a
     * start and an end colour. An array of two or more colours is kept by reference, not copied.
     * An empty colour list throws ArrayIndexOutOfBoundsException.
     */
    public ColorModel(ColorType colorType, int... colors) {

        this.colorType = colorType;
        if (colors.length > 1) this.colors = colors;
        else
            this.colors = new int[]{colors[0], colors[0]};
    }

    /**
     * Only the colour array comes from the Parcel. colorType, alpha and id keep their field
     * defaults.
     */
    public ColorModel(Parcel in) {
        orientation = GradientDrawable.Orientation.TL_BR;
        colors = in.createIntArray();
    }

    public ColorModel(GradientDrawable.Orientation orientation, int... colors) {

        this.orientation = orientation;
        this.colorType = ColorType.GRADIENT_X_AND_Y;
        if (colors.length > 1) this.colors = colors;
        else
            this.colors = new int[]{colors[0], colors[0]};
    }

    /**
     * Unlike setAlpha, this alpha is already on the 0–255 scale and is truncated: 127.9f is stored
     * as 127.
     */
    public ColorModel(ColorType colorType, float alpha, int... colors) {

        this.colorType = colorType;
        if (colors.length > 1) this.colors = colors;
        else
            this.colors = new int[]{colors[0], colors[0]};
        this.alpha = (int) alpha;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        // The input is a percentage. For example, 50 gives 50 / 100.0 * 255 = 127.5, which
        // truncates to 127.
        this.alpha =(int)(alpha/100.0*255);
    }

    public GradientDrawable.Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public boolean equals(Object probablyColorModel) {
        if (probablyColorModel == null || getClass() != probablyColorModel.getClass()) {
            return false;
        }
        // If either colors array is null, the NullPointerException is caught here and the models
        // compare unequal.
        try {
            ColorModel otherColorModel = (ColorModel) probablyColorModel;
            if (colors.length != otherColorModel.colors.length) return false;
            for (int i = 0; i < colors.length; i++) {
                if (colors[i] != otherColorModel.colors[i])
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same array that equals compares, so models that are equal always hash the
        // same.
        return Arrays.hashCode(colors);
    }


    public int getOpacity() {
        // Converts back to a percentage with rounding: alpha 127 gives 49.8, which rounds to 50,
        // so a value set with setAlpha(50) reads back as 50.
        return Math.round((getAlpha() / (float) (255) * 100));
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
