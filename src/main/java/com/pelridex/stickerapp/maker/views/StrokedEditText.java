/*
 * Renders an EditText's text in layered passes into three offscreen bitmaps held by a TextLayers
 * object, then composites them onto the view. onSizeChanged reallocates the bitmaps and their
 * canvases at the view size, creates a GradientHelper and calls setColor to build the shader.
 * onDraw clears each layer, offsets it by the scroll, and fills it by calling super.onDraw with
 * the shared TextPaint changed between calls: border stroke (with a shadow for DOUBLE_OUTLINE),
 * optional thick outline, then fill. setTextType and setBorderColor adjust each other's colors.
 */
package com.pelridex.stickerapp.maker.views;

import a.a.a.a.a_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelridex.stickerapp.models.ColorModel;
import com.pelridex.stickerapp.models.TextFormat;

import d.sticker.editor.text.ColorType;
import d.sticker.editor.text.TextType;
import d.sticker.editor.text.render.GradientHelper;
import d.sticker.editor.text.render.TextLayers;
import d.sticker.editor.util.AppInitializer;

public class StrokedEditText extends AppCompatEditText {
    public View nextRequestView;
    public TextFormat textFormat;

    public GradientHelper gradientHelper = null;
    public Shader textShader;
    /**
     * Holds the three layer bitmaps and their canvases; they stay null until the first non-empty
     * onSizeChanged, and onDraw draws nothing before then.
     */
    public TextLayers layers;

    public StrokedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textFormat = new TextFormat();

        setLetterSpacing(0.05f);

        layers = new TextLayers(this);
    }

    /**
     * Returns the main layer as the last onDraw left it: the border pass with the fill layer drawn
     * over it, without the outline layer.
     */
    public Bitmap getBitmap() {
        clearFocus();
        return layers.mBitmap;
    }

    public int getBorderColor() {
        return textFormat.borderColor;
    }

    public float getBorderWidth() {
        return textFormat.borderWidth;
    }

    public int[] getGradientColors() {
        return textFormat.color.colors;
    }

    public View getNextRequestView() {
        return nextRequestView;
    }

    /**
     * Builds a fresh snapshot from the current text and settings; textColor comes from the first
     * gradient color, and the color model is the same object this view holds, so later changes to
     * it show in the snapshot.
     */
    public TextFormat getTextFormat() {
        TextFormat currentTextFormat = new TextFormat();

        try {
            currentTextFormat.text = getText().toString().trim();
            currentTextFormat.spannable = getText();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        currentTextFormat.textColor = this.textFormat.color.colors[0];
        currentTextFormat.borderColor = getBorderColor();
        currentTextFormat.borderWidth = getBorderWidth();
        currentTextFormat.textSize = this.textFormat.textSize;
        currentTextFormat.align = this.textFormat.align;
        currentTextFormat.color = this.textFormat.color;
        currentTextFormat.textType = this.textFormat.textType;

        return currentTextFormat;
    }

    public TextType getTextType() {
        return this.textFormat.textType;
    }

    public int getsTextColor() {
        return textFormat.textColor;
    }

    private final Paint.Align getTextAlign() {
        switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case 4:
                return Paint.Align.CENTER;
            case 2:
                return Paint.Align.LEFT;
            default:
                return Paint.Align.RIGHT;
        }
    }

    private Shader getFormatShader() {
        return textFormat.color.colorType == ColorType.ONE ? null : this.textShader;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no text the default EditText drawing runs, which shows the hint.
        if (getText() == null) {
            super.onDraw(canvas);
            return;
        }

        if(getText().length() == 0) {
            super.onDraw(canvas);
            return;
        }

        if(layers.mCanvas == null)
            return;

        // Each layer is saved, cleared to transparent and shifted up by the scroll offset, so the
        // visible lines land at the top of the view-sized bitmap.
        layers.mCanvas.save();
        layers.mOutlineCanvas.save();
        layers.mTextCanvas.save();
        layers.mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        layers.mOutlineCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        layers.mTextCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

        layers.mCanvas.translate(0.0f, (float) (-getScrollY()));
        layers.mTextCanvas.translate(0.0f, (float) (-getScrollY()));
        layers.mOutlineCanvas.translate(0.0f, (float) (-getScrollY()));


        TextPaint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);

        if (textFormat.textType == TextType.OUTLINE) {
            // The stroke is 6 dp plus 0.5, which is 18.5 px at density 3; TextView draws with its
            // current text color, so each setTextColor call below picks the color for the next
            // pass.
            paint.setStrokeWidth((6 * (getResources().getDisplayMetrics().density) + 0.5f));
        }
        else
            paint.setStrokeWidth((6 * (getResources().getDisplayMetrics().density) + 0.5f));

        setTextColor(textFormat.borderColor);

        if (getTextType() == TextType.DOUBLE_OUTLINE) {
            Resources r = getResources();
            float dy = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, r.getDisplayMetrics());
            paint.setShadowLayer(1, 0, dy, textFormat.borderColor);
        }
        // The border pass goes into the main layer.
        super.onDraw(layers.mCanvas);
        paint.clearShadowLayer();
        paint.setMaskFilter(null);

        if (textFormat.textType == TextType.OUTLINE) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth((9 * (getResources().getDisplayMetrics().density) + 0.5f));
            setTextColor(textFormat.color.colors[0]);
            paint.setShader(getFormatShader());

            // The outline pass goes to its own layer so it can be composited beneath the main
            // layer.
            super.onDraw(layers.mOutlineCanvas);
        }

        // The fill pass goes into the text layer, with emboss when enabled and the gradient shader
        // unless the color type is ONE.
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textFormat.color.colors[0]);
        if (textFormat.isEmboss()) {
            EmbossMaskFilter filter = null;

            filter = new EmbossMaskFilter(new float[]{
                    0, -3, 0.5f,
            }, .8f, 13, 7);

            filter = new EmbossMaskFilter(new float[]{
                    1, 5, 1,
            }, .5f, 10, 7.5f);

            paint.setMaskFilter(filter);
        }
        paint.setShader(getFormatShader());

        super.onDraw(layers.mTextCanvas);

        // Cleared so the shared paint carries no shader or filter into the next frame's border
        // pass.
        paint.setMaskFilter(null);
        paint.setShader(null);

        layers.mCanvas.restore();
        layers.mOutlineCanvas.restore();
        layers.mTextCanvas.restore();
        // The fill is merged over the border, then the outline is drawn first and the main layer
        // over it; the +scrollY offset cancels the canvas scroll so the bitmaps sit on the visible
        // area.
        layers.mCanvas.drawBitmap(layers.mTextBitmap, 0.0f, 0.0f, null);
        canvas.save();
        canvas.translate(0.0f, (float) getScrollY());
        if (textFormat.textType == TextType.OUTLINE) {
            canvas.drawBitmap(layers.mOutlineBitmap, 0.0f, 0.0f, null);
        }
        canvas.drawBitmap(layers.mBitmap, 0.0f, 0.0f, null);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Bitmap.createBitmap rejects zero sizes, so empty sizes are ignored and the old layers
        // are kept.
        if (w <= 0 || h <= 0)
            return;

        if (w != oldw || h != oldh) {
            try {
                AppInitializer.initialize(getContext());
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Old bitmaps are recycled before they are replaced, which frees their pixel
                // memory at once.
                if (layers.mTextBitmap != null) {
                    layers.mTextBitmap.recycle();
                }
                if (layers.mOutlineBitmap != null) {
                    layers.mOutlineBitmap.recycle();
                }
                if (layers.mBitmap != null) {
                    layers.mBitmap.recycle();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            Point point = new Point(w, h);
            // helper that builds the text shader for this size
            gradientHelper = new GradientHelper(getContext(), point, getGradientColors());

            // ARGB_4444 uses 2 bytes per pixel: a 1000 x 400 view needs 800,000 bytes per layer,
            // or 2.4 MB for all three.
            layers.mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            layers.mTextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            layers.mOutlineBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);

            layers.mOutlineCanvas = new Canvas(layers.mOutlineBitmap);
            layers.mCanvas = new Canvas(layers.mBitmap);
            layers.mTextCanvas = new Canvas(layers.mTextBitmap);

            AppInitializer.initialize(getContext());

            // Rebuilds the shader with the new helper, sized to the new dimensions.
            setColor(textFormat.color);
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setAlign(int align) {
        textFormat.align = align;
        setGravity(align);
    }

    /**
     * Clearing the border to 0 while the type is OUTLINE switches the type to THICK_OUTLINE, which
     * then runs the switch in setTextType.
     */
    public void setBorderColor(int color) {
        textFormat.borderColor = color;
        if (color == 0 && getTextType() == TextType.OUTLINE)
            setTextType(TextType.THICK_OUTLINE);
    }

    public void setBorderWidth(float width) {
        textFormat.borderWidth = width;
    }

    /**
     * Before the first sizing there is no helper, so only the model is stored; onSizeChanged calls
     * this again to build the shader.
     */
    public void setColor(ColorModel colorModel) {
        this.textFormat.setColor(colorModel);
        if(this.gradientHelper != null) {
            this.gradientHelper.colors = colorModel.colors;
            textShader = gradientHelper.createShader(colorModel.colorType);
        }
    }

    public void setHasShadow(Boolean hasShadow) {
        this.textFormat.hasShadow = hasShadow;
    }

    public void setNextRequestView(View nextRequestView) {
        this.nextRequestView = nextRequestView;
    }

    /**
     * Two try blocks let the styling run even when setting the text fails; the text is trimmed and
     * " \n " becomes a plain newline, and setBorderColor here can turn OUTLINE into THICK_OUTLINE
     * when the border color is 0.
     */
    public void setTextFormat(TextFormat textFormat) {
        try {
            this.textFormat = textFormat;
            this.setText(textFormat.text.trim().trim().replaceAll(" \n ", "\n"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            setBorderWidth(textFormat.borderWidth);
            setBorderColor(textFormat.borderColor);
            setColor(textFormat.color);
            Typeface font = a_2.J(getContext(), textFormat.textFont);
            setTypeface(font);
            setGravity(textFormat.align);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Stores the size in the caller's unit as given: setTextSize(COMPLEX_UNIT_SP, 20) records
        // 20.
        super.setTextSize(unit, size);
        textFormat.textSize = size;
    }

    /**
     * Ordinal 0 clears the border; ordinals 1 to 3 ensure a border (white if there is none) and,
     * when the current text color (last set by onDraw) equals the border color, switch to solid
     * white text with a black border, so white text on a white border becomes white on black.
     */
    public void setTextType(TextType textType) {
        textFormat.textType = textType;

        // behaviour is chosen by the text type's position in TextType
        switch (textType.ordinal()) {
            case 0:
                setBorderColor(0);
                break;
            case 1:
            case 2:
            case 3:
                if (getBorderColor() == 0)
                    setBorderColor(Color.WHITE);

                if (getCurrentTextColor() == textFormat.borderColor) {
                    setColor(new ColorModel(ColorType.ONE, Color.WHITE));
                    setBorderColor(Color.BLACK);
                }
                break;
        }
    }

    /**
     * Stores the font id for later snapshots and applies the loaded typeface at once.
     */
    public void setTypeFace(int fontStyle) {
        Typeface newtypeface = a_2.J(getContext(), fontStyle);
        textFormat.textFont = fontStyle;

        setTypeface(newtypeface);
    }
}
