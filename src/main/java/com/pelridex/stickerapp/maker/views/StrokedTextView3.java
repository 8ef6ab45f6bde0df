/*
 * Text view that paints its text in up to three offscreen layers and grows or shrinks with a
 * pinch. onSizeChanged creates the three bitmaps and the vertical gradient shader. Until it has
 * run with a positive size, onDraw falls back to plain TextView drawing. onDraw reuses the view's
 * own TextPaint for every pass, switching style, width, color, mask filter and shader between
 * super.onDraw calls. The ScaleListener updates the shared scale field, which multiplies both the
 * text size and the stroke widths in onDraw.
 */
package com.pelridex.stickerapp.maker.views;

import app.util.res.font.FontLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelridex.stickerapp.models.TextFormat;

import sticker.app.core.text.TextType;
import sticker.app.core.text.gesture.GestureState;
import sticker.app.core.text.gradient.GradientSpec;

public class StrokedTextView3 extends AppCompatTextView{
    public int font = 0;
    public GradientSpec gradient = null;
    public TextFormat format = new TextFormat();
    public float borderStrokeWidth;
    public float thinStrokeWidth;
    public float thickStrokeWidth;
    public ScaleGestureDetector scaleDetector;
    /**
     * scale is kept between 1 and maxScale. baseTextSize is the text size read at construction,
     * and it is the unscaled size that onScale multiplies.
     */
    public float baseTextSize, scale = 1, maxScale = 6;
    public Bitmap fillBitmap, borderBitmap, embossBitmap;
    public Canvas fillCanvas, borderCanvas, embossCanvas;
    public Shader gradientShader;

    public StrokedTextView3(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        baseTextSize = getTextSize();
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        // Widths are converted from dp to pixels with half a pixel added; at density 2 the default
        // border width of 3 gives 6.5 px, thin gives 12.5 px and thick gives 18.5 px. They are
        // computed only here, so later border width changes do not alter borderStrokeWidth.
        borderStrokeWidth = format.borderWidth *
                getResources().getDisplayMetrics().density + 0.5f;
        thinStrokeWidth = (float) 6.0f *
                getResources().getDisplayMetrics().density + 0.5f;
        thickStrokeWidth = (float) 9.0f *
                getResources().getDisplayMetrics().density + 0.5f;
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

    /**
     * Builds a snapshot from live view state: trimmed text and the current text color, which after
     * a draw is format.textColor because the fill pass sets it last. The remaining fields are
     * copied from format.
     */
    public TextFormat getTextFormat(){

        TextFormat format = new TextFormat();
        format.text = getText().toString().trim();
        format.textColor = getCurrentTextColor();
        format.borderColor = getBorderColor();
        format.borderWidth = getBorderWidth();
        format.textSize = this.format.textSize;
        format.textFont = this.format.textFont;
        format.align = this.format.align;
        format.textType = this.format.textType;
        return format;
    }

    public int getsTextColor() {
        return format.textColor;
    }


    // Draws the stroke, the outline and the embossed gradient fill into offscreen layers, then composes them.
    @Override
    public void onDraw(Canvas canvas) {

        if (canvas == null) return;
        try{
            // The layer canvases exist only after onSizeChanged saw a positive size. Otherwise, or
            // if a pass throws, the text is drawn normally below.
            if(fillCanvas != null) {
                fillCanvas.save();
                borderCanvas.save();
                embossCanvas.save();

                // Each layer is cleared to transparent because the bitmaps are reused on every
                // frame.
                fillCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                borderCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                embossCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

                // TextView drawing is offset by the scroll position, so shifting the layers up by
                // scrollY keeps the visible lines inside the bitmaps.
                fillCanvas.translate(0, -getScrollY());
                embossCanvas.translate(0, -getScrollY());
                borderCanvas.translate(0, -getScrollY());

                TextPaint paint = getPaint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);

                // scale is clamped again here, so a value written directly to the public field
                // still stays between 1 and 6.
                scale = Math.max(1.0f, Math.min(scale, maxScale));

                // Outline text gets the fixed thin stroke in the first layer; other types use the
                // border width. Both are multiplied by scale.
                if(format.textType == TextType.OUTLINE)
                    paint.setStrokeWidth(thinStrokeWidth * scale);
                else
                    paint.setStrokeWidth(borderStrokeWidth * scale);

                try {
                    setTextColor(format.borderColor);
                } catch (Exception e){
                    e.printStackTrace();
                }

                // First pass draws stroked text in the border color into the fill layer.
                super.onDraw(fillCanvas);

                // Only outline text gets a second, wider stroke in the text color on its own
                // layer, which later sits beneath the fill layer so it shows around the thinner
                // border stroke.
                if(format.textType == TextType.OUTLINE) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(thickStrokeWidth * scale);
                    setTextColor(format.textColor);
                    super.onDraw(borderCanvas);
                }

                // Final pass fills the glyphs with the emboss filter and the gradient shader, and
                // the shader replaces the plain text color.
                paint.setStyle(Paint.Style.FILL);
                paint.setShadowLayer(0, 0, 0, 0);
                setTextColor(format.textColor);
                EmbossMaskFilter filter = new EmbossMaskFilter(new float[]{1,5, 1}, 0.5f, 10, 7.5f);
                paint.setMaskFilter(filter);
                paint.setShadowLayer(0, 0, 0, 0);
                paint.setShader(gradientShader);

                super.onDraw(embossCanvas);

                // Mask filter and shader are cleared because the paint belongs to the view and
                // would otherwise carry them into the next draw's stroke passes.
                paint.setMaskFilter(null);
                paint.setShader(null);

                fillCanvas.restore();
                borderCanvas.restore();
                embossCanvas.restore();

                // The embossed fill is drawn over the border stroke inside the fill layer, so the
                // stroke shows only where it extends past the glyph fill.
                fillCanvas.drawBitmap(embossBitmap, 0, 0, null);

                canvas.save();
                // The framework has already shifted the view canvas by the scroll offset; undoing
                // that places the bitmaps, which start at the view's top left, over the view.
                canvas.translate(0, getScrollY());

                // The outline layer is drawn first so the fill layer lands on top.
                if(format.textType == TextType.OUTLINE) canvas.drawBitmap(borderBitmap, 0, 0, null);
                canvas.drawBitmap(fillBitmap, 0, 0, null);

                canvas.restore();

                return;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int old_w, int old_h) {

        // Zero sizes skip everything, including the super call. Buffers and shader are rebuilt
        // only when the size actually changes, and they read format.color at that moment.
        if(w > 0 && h > 0){
            if(w != old_w || h != old_h) {
                Point point = new Point(w, h);
                gradient = new GradientSpec(getContext(), point, format.color.colors);
                // The gradient runs vertically from y = 0 to gradient.size.y and clamps, so glyphs
                // beyond that span keep the end colors.
                gradientShader = new LinearGradient(0, 0,
                        0, gradient.size.y,
                        gradient.colors, null, Shader.TileMode.CLAMP);
                fillBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                borderBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                borderCanvas = new Canvas(borderBitmap);
                fillCanvas = new Canvas(fillBitmap);
                embossBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                embossCanvas = new Canvas(embossBitmap);
            }

            super.onSizeChanged(w, h, old_w, old_h);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);

        return true;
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
     * The setters write into the old format before the argument replaces it, so the stored object
     * ends up being the one passed in. If font loading or a later step throws, the format is not
     * replaced, but the steps already run stay applied.
     */
    public void setTextFormat(TextFormat format){

        try {
            setBorderWidth(format.borderWidth);
            setBorderColor(format.borderColor);
            setsTextColor(format.textColor);
            setTypeface(FontLoader.getFont(getContext(), format.textFont));
            setText(format.text);
            setGravity(format.align);
            this.format = format;
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setsTextColor(int sTextColor) {
        format.textColor = sTextColor;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public float focusX;
        public float focusY;

        private ScaleListener() {
            new GestureState();
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float focusX2 = detector.getFocusX();
            float focusY2 = detector.getFocusY();
            scale *= detector.getScaleFactor();
            scale = Math.max(1.0f, Math.min(scale, maxScale));
            setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * scale);
            invalidate();

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The focus point at the start of the gesture is kept in these fields.
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            return true;
        }
    }
}
