/*
 * View that draws a list of Graphic objects on each onDraw pass, iterating under a shared lock so
 * that other threads can change the list while holding the same lock. A LayoutChangeListener is
 * registered at construction.
 */
package com.pelridex.stickerapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import layout.LayoutChangeListener;

public class GraphicOverlay extends View {
    public final ArrayList graphics;
    /**
     * Guards graphics; any code that reads or changes the list should synchronize on it, as onDraw
     * does.
     */
    public final Object lock;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lock = new Object();
        this.graphics = new ArrayList();
        new Matrix();
        addOnLayoutChangeListener(new LayoutChangeListener(this));
    }



    public int getImageHeight() {
        return 0;
    }

    public int getImageWidth() {
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (this.lock) {
            Iterator it = this.graphics.iterator();
            while (it.hasNext()) {
                ((Graphic) it.next()).draw();
            }
        }
    }

    /**
     * Subclasses supply draw, which receives no Canvas.
     */
    public abstract static class Graphic {
        public abstract void draw();
    }
}
