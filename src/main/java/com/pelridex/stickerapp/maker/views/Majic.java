/*
 * Paints a red-to-blue-to-green diagonal gradient onto a text view's glyphs. onMeasure builds the
 * gradient for the measured size into mPaint. onDraw draws the text with a glow in its own color,
 * fills the whole view with mPaint in SRC_ATOP mode so the gradient lands only on pixels already
 * drawn, then draws the text again without the glow on top.
 */
package com.pelridex.stickerapp.maker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class Majic extends AppCompatTextView {

    public Shader mShader;
    public Paint mPaint;

    public Majic(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        getPaint().setShadowLayer(8f, 0f, 0f, getCurrentTextColor());
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
        getPaint().clearShadowLayer();
        super.onDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Draws into an offscreen software layer, so SRC_ATOP blends only with this view's own
        // pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float mh = getMeasuredHeight();
        float mw = getMeasuredWidth();

        mShader = new LinearGradient(0, 0, mw, mh, new int[] {Color.RED, Color.BLUE, Color.GREEN}, null, Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);
    }
}
