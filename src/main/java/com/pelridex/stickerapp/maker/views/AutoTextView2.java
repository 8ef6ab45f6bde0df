/*
 * Draws a TextFormat's text as a StaticLayout in stacked passes using one shared TextPaint: an
 * optional shadowed double outline, a thick outline, a border stroke, then the fill. The
 * constructor and setTextFormat call initPaint, which sets the font, density-based stroke widths
 * and shader on textPaint and lays the text out at its single-line width. onMeasure may rebuild
 * that layout narrower when the parent caps the width, then creates a GradientHelper for the
 * measured size and takes its shader. onDraw refreshes the shader and calls drawText once per
 * pass, changing textPaint in between, so the order of the passes decides what covers what.
 */
package com.pelridex.stickerapp.maker.views;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.models.TextFormat;

import d.f.d.m.h.c_2;
import com.pelridex.stickerapp.maker.models.ColorType;
import sticker.app.core.text.TextType;
import d.sticker.editor.text.render.GradientHelper;

public class AutoTextView2 extends View {

    /**
     * Source of the font, colors, text type, alignment and border settings; the setters write into
     * it and the drawing passes read it back.
     */
    public TextFormat textFormat;
    public Context context;
    public int viewHeight;
    public int viewWidth;
    public TextPaint textPaint;
    public Shader textShader;
    public StaticLayout layout;
    public String text;
    public GradientHelper gradientHelper;
    public int textSizeDp; // initial text size in DP
    /**
     * Multiplier on every stroke width; the constructor sets it to 1 and the shown code never
     * changes it.
     */
    public float scale;
    /**
     * These stroke widths are in pixels, computed in initPaint as dp times screen density plus
     * 0.5; at density 2 the outline is 6 * 2 + 0.5 = 12.5 px.
     */
    public float outlineStrokePx;
    public float thickOutlinePx;
    public float borderPx;

    /**
     * The default size and text must be set before initPaint, because initPaint measures the text
     * with them.
     */
    public AutoTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        gradientHelper = null;
        textSizeDp = 40;
        text = "This is some text.";

        textFormat = new TextFormat();

        scale = 1;
        // Assigned before initPaint because dpToPixels reads this field.
        this.context = context;
        initPaint();
    }

    public void setColorType(ColorType colorType) {
    }

    public void setTextType(TextType textType) {
    }

    public void setAlign(int textAlignment) {
    }

    public void setGradientColors(int[] colors) {
    }

    public void setHasShadow(Boolean hasShadow) {
    }

    @Override
    public void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);

        // Cached for onDraw, whose pre-Marshmallow path lays the text out at viewWidth.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * Builds a new TextPaint each time, so paint state left by an earlier onDraw is dropped; the
     * stroke settings here match those of the thick outline pass.
     */
    public final void initPaint() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dpToPixels(textSizeDp));

        if(textFormat != null) {
            Typeface newtypeface = ResourcesCompat.getFont(getContext(), textFormat.textFont);
            textPaint.setTypeface(newtypeface);
        }
        else {
            Typeface newtypeface = ResourcesCompat.getFont(getContext(), R.font.luck);
            textPaint.setTypeface(newtypeface);
        }


        outlineStrokePx = (6 * (getResources().getDisplayMetrics().density) + 0.5f);
        // The border width is converted only here, so a new width from setBorderWidth reaches the
        // drawing only after initPaint runs again.
        borderPx = (textFormat.borderWidth * (getResources().getDisplayMetrics().density) + 0.5f);
        thickOutlinePx = (9 * (getResources().getDisplayMetrics().density) + 0.5f);

        textPaint.setStrokeWidth(thickOutlinePx * scale);
        textPaint.setLetterSpacing(0.05f);
        textPaint.setMaskFilter(null);
        textPaint.setShader(getFormatShader());
        textPaint.setStyle(Paint.Style.STROKE);

        // The layout width is the unwrapped width of the text, so the text stays on one line until
        // onMeasure narrows it; a 300 px measurement gives a 300 px-wide layout.
        int textWidth = (int) textPaint.measureText(text);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setIncludePad(false) drops the font's extra top and bottom padding, so the layout
            // height that onMeasure reports fits the lines tightly.
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth)
                    .setAlignment(getTextFormatAlign())
                    .setIncludePad(false)
                    .setLineSpacing(0f, 1.0f)
                    .build();
        }
        layout = new StaticLayout(text, textPaint, textWidth, getTextFormatAlign(), 1.0f, 0.0f, false);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 15 dp at density 1.5 gives 22.5
     * + 0.5 = 23 px.
     */
    public final int dpToPixels(float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is settled first because a narrower width rewraps the layout, and the height
        // below is read from that rewrapped layout.
        int width;
        {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            if (widthMode == MeasureSpec.EXACTLY) {
                width = widthSize;
            } else {
                // This was the preferred width
                width = layout.getWidth() + getPaddingLeft() + getPaddingRight();

                if (widthMode == MeasureSpec.AT_MOST) {
                    // Respect AT_MOST value if that was what is called for by measureSpec
                    int widthRequirement = widthSize;
                    // Worked case: a 500 px layout with 10 px padding on each side wants 520 px;
                    // under AT_MOST 400 the layout is rebuilt at 380 so the text wraps, and 400 is
                    // reported.
                    if (width > widthRequirement) {
                        c_2.c("width", width);
                        c_2.c("widthRequirement", widthRequirement);
                        c_2.c("text.length()", text.length());

                        width = widthRequirement;

                        width -= getPaddingLeft();
                        width -= getPaddingRight();

                        c_2.a("multiline");

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                                    .setAlignment(getTextFormatAlign())
                                    .setIncludePad(false)
                                    .setLineSpacing(0f, 1.0f)
                                    .build();
                        } else {
                            layout = new StaticLayout(text, textPaint, width, getTextFormatAlign(), 1.0f, 0.0f, false);
                        }
                        // The reported width includes the padding again, while the layout keeps
                        // the inner width.
                        width = widthRequirement;
                    }
                }
            }
        }

        int height;
        {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            if (heightMode == MeasureSpec.EXACTLY) {
                height = heightSize;
            } else {
                // This was the preferred height
                height = layout.getHeight() + getPaddingTop() + getPaddingBottom();

                // Under AT_MOST the height is only clamped; the layout is not rebuilt for the
                // smaller height.
                if (heightMode == MeasureSpec.AT_MOST) {
                    // Respect AT_MOST value if that was what is called for by measureSpec
                    height = Math.min(height, heightSize);
                }
            }
        }


        // A new helper is made on every measure pass, sized to the measured view, and its shader
        // becomes textShader for the gradient passes.
        Point point = new Point(width, height);
        gradientHelper = new GradientHelper(getContext(), point, getGradientColors());

        gradientHelper.size = point;
        gradientHelper.colors = textFormat.color.colors;
        textShader = gradientHelper.createShader(getColorType());

        setMeasuredDimension(width, height);
    }

    /**
     * Returns a dp size that makes the text fit viewWidth, scaled in proportion: 40 dp text
     * measuring 600 px in a 300 px view gives 40 * 300 / 600 = 20. It leaves textPaint at the full
     * textSizeDp size as a side effect.
     */
    private float getRightSize() {
        textPaint.setTextSize(dpToPixels(textSizeDp));
        float textWidth = textPaint.measureText(text);
        if (textWidth < viewWidth) {
            return textSizeDp;
        }
        return textSizeDp * viewWidth / textWidth;
    }


    /**
     * Only records the font resource id in textFormat; initPaint loads that font into the paint
     * the next time it runs.
     */
    public void setTypeFace(int fontStyle) {
        Typeface newtypeface = ResourcesCompat.getFont(getContext(), fontStyle);
        textFormat.textFont = fontStyle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Any exception, such as an empty colors array at colors[0], is printed and ends the
        // remaining passes for this frame.
        try {
            // gradientHelper stays null until the first onMeasure, so before that the passes use
            // whatever textShader already holds.
            if (gradientHelper != null) {
                //create the shader object
                gradientHelper.colors = textFormat.color.colors;
                textShader = gradientHelper.createShader(getColorType());
            }

            float xPos = (viewWidth / 2);
            float measureText = (float) (textPaint.measureText(text));

            float yPos = (int) ((viewHeight / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));


                // Shadow pass: fills and strokes in the border color with a shadow of radius 1
                // shifted down by 4 dp (8 px at density 2), leaving a raised second outline under
                // the later passes.
                if (getTextType() == TextType.DOUBLE_OUTLINE) {
                    textPaint.clearShadowLayer();
                    textPaint.setColor(textFormat.borderColor);
                    textPaint.setShader(null);
                    textPaint.setMaskFilter(null);

                    textPaint.setStrokeWidth(outlineStrokePx * scale);
                    textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    Resources r = getResources();
                    float dy = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, r.getDisplayMetrics());
                    float dx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, r.getDisplayMetrics());
                    textPaint.setShadowLayer(1, 0, dy, textFormat.borderColor);
                    drawText(canvas);
                }

                // Thick outline pass in the text colors, using the gradient shader unless the
                // color type is ONE.
                if (textFormat.textType == TextType.OUTLINE) {
                    textPaint.setStrokeWidth(thickOutlinePx * scale);
                    textPaint.setLetterSpacing(0.05f);
                    textPaint.setMaskFilter(null);
                    textPaint.setShader(getFormatShader());
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setColor(textFormat.color.colors[0]);
                    drawText(canvas);
                }

                // Border pass: shadow, shader and mask filter are cleared so the stroke is a solid
                // border color; ordinals not listed in the switch keep the stroke width set by the
                // previous pass.
                if (textFormat.textType != TextType.PLAIN) {
                    textPaint.clearShadowLayer();
                    textPaint.setColor(textFormat.borderColor);
                    textPaint.setShader(null);
                    textPaint.setMaskFilter(null);
                    // stroke width is chosen by the text type's position in TextType
                    switch (textFormat.textType.ordinal()) {
                        case 1:
                        case 2:
                            textPaint.setStrokeWidth(outlineStrokePx * scale);
                            break;
                        case 3:
                            textPaint.setStrokeWidth(borderPx * scale);
                            break;
                    }
                    textPaint.setStyle(Paint.Style.STROKE);
                    drawText(canvas);
                }

                // Fill pass, drawn last so it sits on top of every stroke; when a shader is
                // present it replaces the solid color set here.
                textPaint.clearShadowLayer();
                textPaint.setStrokeWidth(1.0f);
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                textPaint.setColor(textFormat.color.colors[0]);
                applyEmbossFilter();

                textPaint.setShader(getFormatShader());
                drawText(canvas);

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each pass draws with the current textPaint settings; save and restore keep the padding
     * offset from building up across passes.
     */
    public final void drawText(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
            canvas.restore();

        } else {
            // Below Marshmallow a fresh layout is built at the view width, with font padding and
            // without the padding offset; the shader is then rebuilt for that layout's size, which
            // affects only later passes.
            StaticLayout staticLayout = new StaticLayout(text, textPaint, viewWidth, getTextFormatAlign(), 1.0f, 0.0f, true);
            canvas.save();
            staticLayout.draw(canvas);

            if (gradientHelper != null) {
                Point point = new Point(staticLayout.getWidth(), staticLayout.getHeight());
                gradientHelper.size = point;
                gradientHelper.colors = textFormat.color.colors;
                textShader = gradientHelper.createShader(getColorType());
            }

            canvas.restore();
        }
    }

    /**
     * Does nothing unless the format asks for emboss; the filter then stays on textPaint until a
     * later pass clears it.
     */
    public void applyEmbossFilter() {
        if (!textFormat.isEmboss())
            return;

        EmbossMaskFilter maskFilter = new EmbossMaskFilter(new float[]{
                0, -3, 0.5f,
        }, .8f, 13, 7);
        maskFilter = new EmbossMaskFilter(new float[]{
                1, 5, 1,
        }, .5f, 10, 7.5f);

        // The applied filter lights from direction (1, 5, 1) with ambient 0.5, specular 10 and
        // blur radius 7.5.
        textPaint.setMaskFilter(maskFilter);
    }

    public TextFormat getTextFormat() {
        return this.textFormat;
    }

    public int[] getGradientColors() {
        return this.textFormat.color.colors;
    }

    /**
     * Color type ONE means a plain color, so no shader is used; any other type gets the cached
     * shader, which is null before the first measure.
     */
    private Shader getFormatShader() {
        return textFormat.color.colorType == ColorType.ONE ? null : this.textShader;
    }

    public ColorType getColorType() {
        return this.textFormat.color.colorType;
    }

    /**
     * Maps the format's gravity to a layout alignment: START|CENTER_VERTICAL gives ALIGN_NORMAL
     * and END|CENTER_VERTICAL gives ALIGN_OPPOSITE; any other value, or a null format, centres the
     * text.
     */
    private Layout.Alignment getTextFormatAlign() {
        if (textFormat != null) {
            switch (textFormat.getAlign()) {
                case Gravity.CENTER:
                    return Layout.Alignment.ALIGN_CENTER;
                case Gravity.START | Gravity.CENTER_VERTICAL:
                    return Layout.Alignment.ALIGN_NORMAL;
                case Gravity.END | Gravity.CENTER_VERTICAL:
                    return Layout.Alignment.ALIGN_OPPOSITE;

            }
        }

        return Layout.Alignment.ALIGN_CENTER;
    }

    public TextType getTextType() {
        return this.textFormat.textType;
    }

    /**
     * These setters only write textFormat and request no redraw, so a change shows at the next
     * draw.
     */
    public void setBorderColor(int color) {
        textFormat.borderColor = color;
    }

    public void setBorderWidth(float width) {
        textFormat.borderWidth = width;
    }

    public void setsTextColor(int color) {
        textFormat.textColor = color;
    }

    public int getBorderColor() {
        return 0;
    }

    public float getBorderWidth() {
        return 0;
    }

    /**
     * Replaces the format and the text, then rebuilds the paint and layout; a null format throws
     * at textFormat.text and is caught, but this.textFormat has already been set to null by then.
     */
    public void setTextFormat(TextFormat textFormat) {
        try {
            this.textFormat = textFormat;
            this.text = textFormat.text;

            initPaint();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
