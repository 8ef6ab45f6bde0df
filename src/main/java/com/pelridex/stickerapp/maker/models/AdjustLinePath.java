/*
 * Records one brush stroke as its path and its paint. The paint is copied, so later changes to the
 * caller's Paint don't change how this stroke draws. The path is kept by reference and shares any
 * later changes.
 */
package com.pelridex.stickerapp.maker.models;

import android.graphics.Paint;
import android.graphics.Path;

import com.pelridex.stickerapp.maker.photoeditor.CustomPath;

import app.photoeditor.BrushAction;

public class AdjustLinePath implements BrushAction {

    private final CustomPath mDrawPath;
    private final Paint mDrawPaint;

    public AdjustLinePath(CustomPath path, Paint paint) {
        mDrawPaint = new Paint(paint);
        mDrawPath = path;
    }

    public Path getDrawPath() {
        return mDrawPath;
    }

    public Paint getDrawPaint() {
        return mDrawPaint;
    }

}
