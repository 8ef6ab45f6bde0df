/*
 * RecyclerView that adds spacing between items, taken from R.dimen.spacing2, and never draws a top
 * fading edge.
 */
package com.pelridex.stickerapp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.picker.SpacingItemDecoration;

public class BottomFadingRecyclerView extends RecyclerView {
    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Add spacing between items
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing2);
        addItemDecoration(new SpacingItemDecoration(spacing));
    }

    /**
     * Returning 0 hides only the top edge. The bottom edge keeps RecyclerView's own strength
     * whenever fading edges are enabled.
     */
    @Override
    public float getTopFadingEdgeStrength() {
        return 0; // Don't use the top fading edge effect
    }
}
