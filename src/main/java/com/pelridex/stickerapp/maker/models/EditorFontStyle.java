/*
 * Lists the text-editor font styles. Each style pairs a name string resource and a font resource
 * with starting values for font size, stroke width and line spacing. The last constructor argument
 * is a bit mask: 28 (0x4|0x8|0x10) sets size 50, stroke 5 and line spacing 0 and ignores the three
 * numbers given. The other masks keep one given value: 12 keeps line spacing, 20 keeps stroke
 * width and 24 keeps font size. getFont turns a style into a Typeface.
 */
package com.pelridex.stickerapp.maker.models;

import android.content.Context;
import android.graphics.Typeface;

import com.pelridex.stickerapp.R;

import androidx.core.content.res.ResourcesCompat;

public enum EditorFontStyle {
    NORMAL(R.string.font_style_normal, R.font.barlowcondensed_extrabold, 0, 0, 0, 28),
    /**
     * Mask 12 leaves bit 0x10 clear, so the -10 line spacing is kept, while size and stroke become
     * 50 and 5.
     */
    FREEHAND(R.string.font_style_freehand, R.font.freehand, 0, 0, -10, 12),
    COINY(R.string.font_style_coiny, R.font.coiny, 0, 0, +25, 12),
    BALSAMIQ(R.string.font_style_balsamiq, R.font.balsamiq, 0, 0, 0, 28),
    LILITA(R.string.font_style_lilita, R.font.lilitaone_regular, 0, 0, 0, 28),
    /**
     * Mask 20 leaves bit 0x8 clear, so the stroke width of 7 is kept, with size 50 and line
     * spacing 0.
     */
    JELLY(R.string.font_style_jelly, R.font.chewy_regular, 0, 7, 0, 20),
    LUCKIEST(R.string.font_style_luckiest, R.font.luck, 0, 0, 0, 28),
    THICK(R.string.font_style_thick, R.font.thick_montserrat_extrabold, 0, 0, 0, 28),
    INK(R.string.font_style_ink, R.font.alloy_ink, 0, 0, 0, 28),
    SPICY(R.string.font_style_spicy, R.font.spicy, 0, 0, 0, 28),
    TIMO(R.string.font_style_timo, R.font.timothy, 0, 0, 0, 28),
    SEASIDER(R.string.font_style_sider, R.font.seasrn, 0, 0, 0, 28),
    PUSAB(R.string.font_style_pusab, R.font.pusab, 0, 0, 0, 28),
    NotoSerif(R.string.font_style_noto_serif, R.font.noto_serif_bold_italic, 0, 0, 0, 28),
    RETRO(R.string.font_style_retro, R.font.retro_upheavtt, 0, 0, 0, 28),
    /**
     * Mask 24 leaves bit 0x4 clear, so the font size of 40 is kept, with stroke 5 and line spacing
     * 0.
     */
    SUBWAY(R.string.font_style_subway, R.font.subway_black, 40, 0, 0, 24),
    ITALIC(R.string.font_style_italic, R.font.barlowcondensed_blackitalic, 0, 0, 0, 28),
    LOBSTER(R.string.font_style_lobster, R.font.lobster, 0, 0, 0, 28),
    CHUNk(R.string.font_style_chunk, R.font.chunkfive, 0, 0, 0, 28),
    CUPIDDELOCKE(R.string.font_style_cupiddel, R.font.cupiddelocke, 0, 0, 0, 28),
    Yellowtail(R.string.font_style_yellowtail, R.font.yellowtail, 0, 0, 0, 28),
    INSANIBU(R.string.font_style_insanibu, R.font.insanibu, 0, 0, 0, 28),
    CLASSIC(R.string.font_style_classic, R.font.roboto_black, 0, 0, 0, 28);


    public double fontSize, strokeWidth, lineSpacing;
    /**
     * fontText holds the R.string id of the style's name, and fontId holds the R.font id that
     * getFont loads.
     */
    public int fontText, fontId;

    // Bits 0x4, 0x8 and 0x10 of defaultsMask replace the given font size, stroke width
    // and line spacing with their defaults.
    EditorFontStyle(int fontText, int fontRes, double fontSize, double strokeWidth, double lineSpacing, int defaultsMask) {
        if ((defaultsMask & 0x4) != 0) {
            fontSize = 50;
        }
        if ((defaultsMask & 0x8) != 0) {
            strokeWidth = 5;
        }
        if ((defaultsMask & 0x10) != 0) {
            lineSpacing = 0;
        }

        this.fontText = fontText;
        this.fontId = fontRes;
        this.fontSize = fontSize;
        this.strokeWidth = strokeWidth;
        this.lineSpacing = lineSpacing;
    }

    public final Typeface getFont(Context context) {
        // For the san_serif_black resource, the system "sans-serif-black" family is tried first.
        // If Typeface.create returns null, the font resource is loaded instead.
        if (fontId == R.font.san_serif_black) {
            Typeface typeface = Typeface.create("sans-serif-black", Typeface.NORMAL);
            if (typeface != null) {
                return typeface;
            }
        }
        return ResourcesCompat.getFont(context, fontId);
    }
}
