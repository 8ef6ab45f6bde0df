/*
 * Text styling record that can be shown as a list item and passed between components as a
 * Parcelable. It holds the text, a ColorModel, a text type, colors, size, border width, alignment
 * and a font resource id. writeToParcel and the Parcel constructor move seven fields in the same
 * order. color, textType, the emboss and shadow flags and spannable are not written, so a copy
 * read from a Parcel carries their defaults.
 */
package com.pelridex.stickerapp.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.view.Gravity;

import com.pelridex.stickerapp.R;

import sticker.app.core.ListItem;
import com.pelridex.stickerapp.maker.models.ColorType;
import sticker.app.core.text.TextType;

import java.util.List;

public class TextFormat implements ListItem, Parcelable{

    public String text = "";
    /**
     * Both entries are black, matching the default textColor.
     */
    public ColorModel color = new ColorModel(ColorType.ONE, Color.BLACK, Color.BLACK);
    public TextType textType = TextType.OUTLINE;
    public int textColor = Color.BLACK;
    public int borderColor = Color.WHITE;
    public float textSize = 40;
    public float borderWidth = 3;
    public Boolean hasEmboss = false, hasShadow = false;
    public int align = Gravity.CENTER;
    public int textFont = R.font.luck;
    public Spannable spannable;

    public TextFormat() {
    }

    public int getAlign() {
        return align;
    }

    public ColorModel getColor() {
        return color;
    }

    public Spannable getSpannableString() {
        return spannable;
    }

    /**
     * A set spannable takes precedence over the plain text string.
     */
    public CharSequence getText() {
        return spannable != null ? spannable : text;
    }

    public int getTextFont() {
        return textFont;
    }

    public Boolean isEmboss() {
        return hasEmboss;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    /**
     * textColor follows the first entry of the model, so a multi-color model's first color becomes
     * the plain text color.
     */
    public void setColor(ColorModel color) {
        this.color = color;
        this.textColor = color.colors[0];
    }

    public void setEmboss(Boolean emboss) {
        this.hasEmboss = emboss;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(text);
        parcel.writeInt(textFont);
        parcel.writeFloat(borderWidth);
        parcel.writeFloat(textSize);
        parcel.writeInt(borderColor);
        parcel.writeInt(textColor);
        parcel.writeInt(align);
    }

    public static final Creator<TextFormat> CREATOR = new Creator<TextFormat>() {
        @Override
        public TextFormat createFromParcel(Parcel in) {
            return new TextFormat(in);
        }

        @Override
        public TextFormat[] newArray(int size) {
            return new TextFormat[size];
        }
    };

    public TextFormat(Parcel in) {
        text = in.readString();
        textFont = in.readInt();
        borderWidth = in.readFloat();
        textSize = in.readFloat();
        borderColor = in.readInt();
        textColor = in.readInt();
        align = in.readInt();
    }


}
