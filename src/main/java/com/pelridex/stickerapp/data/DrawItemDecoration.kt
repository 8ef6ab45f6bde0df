/*
 * Gives every item a right offset of space pixels; only adapter position 0 also gets a left offset
 * of spacing.
 */
package com.pelridex.stickerapp.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DrawItemDecoration(private val space: Int, private val spacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = space

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing
        }
    }
}
