/*
 * RecyclerView decoration that pads every item by the same space on all four sides.
 */
package com.pelridex.stickerapp.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration2(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Neighbouring items each add their own space, so the gap between two items is twice
        // space, e.g. 8 becomes 16.
        outRect.left = space
        outRect.right = space
        outRect.bottom = space
        outRect.top = space
    }
}
