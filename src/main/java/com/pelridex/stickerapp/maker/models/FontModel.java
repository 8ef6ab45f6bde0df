/*
 * Selectable list item for a font choice, built from either a title and font id or an
 * EditorFontStyle. The title constructor leaves fontStyle at NORMAL, so two models built that way
 * compare equal even with different font ids. equals compares only fontStyle.fontId and returns
 * false when either side's fontStyle is null. hashCode reads fontStyle without a null check.
 */
package com.pelridex.stickerapp.maker.models;

import com.pelridex.stickerapp.data.RecyclerItem;

import java.util.List;
import java.util.Objects;

public class FontModel implements RecyclerItem {

    public int font;
    public String title;
    public EditorFontStyle fontStyle = EditorFontStyle.NORMAL;
    public boolean isSelected;

    public FontModel(String title, int fontId) {
        this.title = title;
        this.font = fontId;
    }

    public FontModel(EditorFontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    @Override
    public boolean equals(Object probablyFontModel2) {
        if (probablyFontModel2 == null || getClass() != probablyFontModel2.getClass()) {
            return false;
        }
        FontModel fontModel = (FontModel) probablyFontModel2;
        if (fontStyle == null || fontModel.fontStyle == null) return false;
        return fontStyle.fontId == fontModel.fontStyle.fontId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fontStyle.fontId, fontStyle.fontText);
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
