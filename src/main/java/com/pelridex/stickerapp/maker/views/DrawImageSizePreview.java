/*
 * Custom view that previews a brush size. It draws an optional translucent backdrop circle
 * spanning the view width in fillColor, with an opaque circle of diameter drawSize in drawColor on
 * top. setDrawSize and setPreviewSize turn the backdrop on, setImageSize turns it off, and each
 * one calls invalidate so that onDraw repaints with the new state. One Paint is reused for both
 * circles, so colour and alpha are set again before each circle is drawn.
 */
package com.pelridex.stickerapp.maker.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelridex.stickerapp.R;

public class DrawImageSizePreview extends View {
    public int fillColor;
    public int drawColor;
    public final Paint paint;
    public boolean useDrawSize;
    public float drawSize;

    public DrawImageSizePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.fillColor = -16777216;
        this.drawColor = -1;
        this.paint = new Paint();
        this.useDrawSize = true;
        this.drawSize = 100.0f;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColorPreview, 0, 0);
        try {
            // Reads index 0 of ColorPreview, defaulting to the same colour as the field
            // initialiser.
            int fillColor = a.getColor(0, 0xff000000);
            this.fillColor = fillColor;

            paint.setAntiAlias(true);
            paint.setColor(fillColor);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(drawSize);
            paint.setStyle(Paint.Style.FILL);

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
            Paint p = this.paint;
            if (useDrawSize) {
                p.setColor(fillColor);
                // setColor replaces the alpha, so setAlpha must follow it; 0xBE is 190 of 255,
                // about 75% opacity.
                p.setAlpha(0xBE);
                // The backdrop radius is half the width, so the circle touches the left and right
                // edges.
                canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) (getWidth() / 2), p);
            } else {

                p.setColor(fillColor);
            }
            p.setColor(drawColor);
            // Forces full opacity whatever alpha drawColor carries.
            p.setAlpha(255);
            // drawSize is a diameter and is halved here to a radius, so the default of 100 gives a
            // radius of 50.
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), drawSize / 2.0f, p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDrawColor(int color) {
        this.drawColor = color;
        this.useDrawSize = true;
        invalidate();
    }


    public void setDrawSize(float size) {
        // Adds 10 to the requested size, e.g. 40 gives a 50-pixel diameter.
        this.drawSize = size + 10.0f;
        this.useDrawSize = true;
        invalidate();
    }

    /**
     * The brush circle as a fraction of the view's width (0 to 1), over the backdrop circle.
     */
    public void setPreviewSize(float fraction) {
        // Uses the current width, so before layout, when getWidth returns 0, drawSize becomes 0;
        // at a width of 200, a fraction of 0.5 gives 100.
        this.drawSize = fraction * getWidth();
        this.useDrawSize = true;
        invalidate();
    }

    public void setImageSize(float size) {
        this.drawSize = size + 10.0f;
        // Clearing useDrawSize hides the backdrop circle on the next draw.
        this.useDrawSize = false;
        invalidate();
    }
}
