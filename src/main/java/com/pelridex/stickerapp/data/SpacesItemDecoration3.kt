/*
 * RecyclerView decoration giving each item right and bottom spacing, with the right gap removed at
 * odd adapter positions.
 */
package com.pelridex.stickerapp.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration3(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        outRect.right=space
        outRect.bottom=space

        val pos = parent.getChildAdapterPosition(view)
        // Positions 0, 2 and 4 keep the right space while 1, 3 and 5 get 0; NO_POSITION (-1) gives
        // -1 % 2 = -1, so such views lose it too.
        if (pos % 2 != 0) { // If item is odd
            outRect.right = 0
        }
    }
}
