/*
 * Text view that keeps its styling in a TextFormat and applies it through the standard TextView
 * setters, with no custom drawing. setTextFormat sets the border values, the text color, a
 * typeface loaded by resource id and the gravity, then keeps the given object. getTextFormat
 * builds a fresh TextFormat from the live text and color plus the stored fields.
 */
package com.pelridex.stickerapp.maker.views;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelridex.stickerapp.models.TextFormat;

public class StrokedTextView4 extends AppCompatTextView {
    public int font = 0;
    public TextFormat format = new TextFormat();
    public StrokedTextView4(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public int getBorderColor() {
        return format.borderColor;
    }

    public float getBorderWidth() {
        return format.borderWidth;
    }

    public int getFont() {
        return font;
    }

    public TextFormat getTextFormat(){

        TextFormat format = new TextFormat();
        format.text = getText().toString();
        format.textColor = getCurrentTextColor();
        format.borderColor = getBorderColor();
        format.borderWidth = getBorderWidth();
        format.textSize = this.format.textSize;
        format.textFont = this.format.textFont;
        format.align = this.format.align;
        return format;
    }

    public int getsTextColor() {
        return format.textColor;
    }

    public void setBorderColor(int borderColor) {
        format.borderColor = borderColor;
    }

    public void setBorderWidth(float borderWidth) {
        format.borderWidth = borderWidth;
    }

    public void setFont(int id) {
        font = id;
    }

    /**
     * The text is not set here, but the color is applied to the view. If the font lookup throws,
     * the format reference stays unchanged, while the border and color values already written
     * remain.
     */
    public void setTextFormat(TextFormat format){

        try {
            setBorderWidth(format.borderWidth);
            setBorderColor(format.borderColor);
            setsTextColor(format.textColor);
            setTypeface(ResourcesCompat.getFont(getContext(), format.textFont));
            setGravity(format.align);
            setTextColor(format.textColor);
            this.format = format;
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setsTextColor(int sTextColor) {
        format.textColor = sTextColor;
    }

}
