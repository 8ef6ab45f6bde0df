/*
 * Adds a fixed gap after and below each item in a RecyclerView. getItemOffsets sets the right and
 * bottom offsets to space pixels and does not touch left or top.
 */
package com.pelridex.stickerapp.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StickersItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Because every item gets a right and bottom gap, neighbours end up separated by space
        // pixels in both directions.
        outRect.right = space
        outRect.bottom = space
        val position2 = parent.getChildAdapterPosition(view)
        if (position2 % 3 == 0) {
        }
    }
}
