/*
 * Custom view that previews the drawing colour as a filled circle centred in the view, with a
 * radius of 0.32 of the view width, then traces the same circle's outline in a second fixed
 * colour. The constructor reads the fill colour from the ColorPreview styled attributes.
 * setDrawColor, setDrawSize and setImageSize update state and call invalidate so that onDraw
 * repaints. One Paint is shared across draws, and its style is reset on each pass.
 */
package com.pelridex.stickerapp.maker.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelridex.stickerapp.R;

public class DrawColorPreview extends View {
    public int fillColor;
    public int drawColor;
    public final Paint paint;
    public boolean useDrawSize;
    public float drawSize;

    public DrawColorPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.fillColor = -16777216;
        this.drawColor = -1;
        this.paint = new Paint();
        this.useDrawSize = true;
        this.drawSize = 100.0f;
        // The TypedArray is recycled in the finally block, so it is returned even if reading the
        // colour throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColorPreview, 0, 0);
        try {
            // Reads index 0 of the ColorPreview styleable, falling back to the same default as the
            // field initialiser when the attribute is absent.
            int color = a.getColor(0, -16777216);
            this.fillColor = color;
            this.paint.setAntiAlias(true);
            this.paint.setColor(color);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setStrokeJoin(Paint.Join.ROUND);
            this.paint.setStyle(Paint.Style.FILL);
        } finally {
            a.recycle();
        }
    }

    public float getDrawSize() {
        return this.drawSize;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            boolean useDrawSize = this.useDrawSize;
            int fillColor = this.fillColor;
            Paint paint = this.paint;
            if (useDrawSize) {
                paint.setColor(fillColor);
            } else {
                paint.setColor(fillColor);
            }
            paint.setColor(this.drawColor);
            // The previous draw left the shared paint in STROKE style, so FILL must be set again
            // before the fill pass.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(this.drawColor);
            // The centre uses integer halves, so a 201-pixel-wide view centres at 100; the radius
            // scales with width only, e.g. a width of 200 gives 64.
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) getWidth() * 0.32f, paint);
            // Stroke width is never set on this paint, so the outline uses the Paint default
            // width.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(-3355444);
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) getWidth() * 0.32f, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDrawColor(int color) {
        // Repaints only when the colour actually changes.
        if (this.drawColor != color) {
            this.drawColor = color;
            this.useDrawSize = true;
            invalidate();
        }
    }

    public void setDrawSize(float size) {
        // Stores the requested size plus 10, e.g. 20 becomes 30, which getDrawSize then returns.
        this.drawSize = size + 10.0f;
        this.useDrawSize = true;
        invalidate();
    }

    public void setImageSize(float size) {
        this.drawSize = size + 10.0f;
        // Applies the same padding as setDrawSize but clears useDrawSize.
        this.useDrawSize = false;
        invalidate();
    }
}
