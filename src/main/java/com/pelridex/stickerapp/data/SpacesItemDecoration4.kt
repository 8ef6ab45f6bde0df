/*
 * RecyclerView decoration that sets the left, right and bottom offsets of each item to zero and
 * leaves the top offset as it receives it.
 */
package com.pelridex.stickerapp.data

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration4(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        outRect.bottom=0
        outRect.left=0
        outRect.right = 0

        val pos = parent.getChildAdapterPosition(view)
        if (pos % 4 == 0) {
            outRect.right = 0
        }

    }
}
